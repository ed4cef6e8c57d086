/*
 * Treats a toolbar back tap as selecting the catalog. It finds the activity from the view's
 * context and calls onSelectedCatalog on it.
 */
package ru.belrolia.reader5.listener;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ScreenHelper;

import ru.belrolia.reader5.interfaces.IActionBottomBar;

public final class ToolbarBackOnClickListener implements View.OnClickListener {
	public static final int $stable = 0;

	public void onClick(View v) {
		Context context = null;
		if (v != null) {
			context = v.getContext();
		}
		AppCompatActivity activity = ScreenHelper.findActivity(context);
		// An activity that doesn't implement IActionBottomBar ignores the tap.
		if (activity instanceof IActionBottomBar) {
			((IActionBottomBar) activity).onSelectedCatalog();
		}
	}
}
