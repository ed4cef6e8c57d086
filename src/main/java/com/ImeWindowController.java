/*
 * Shows and hides the soft keyboard for one view, trying a window-based path first and falling
 * back to the InputMethodManager. Each request looks up the view's window: first the window of a
 * DialogLayout parent, otherwise the window of the Activity found by unwrapping the view's
 * context. When a window is found, a new WindowBridge is built for it on every call. When no
 * window is found, a cached InputMethodBridge handles the request; it is created on first use and
 * kept in a field.
 */
package com;

import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public final class ImeWindowController implements ImeController {
    public InputMethodBridge inputMethodBridge;
    public final View targetView;

    public ImeWindowController(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.targetView = view;
    }

    /**
     * Only the IME inset type is passed to the window path; the manager argument is used only when
     * no window can be found.
     */
    @Override
    public void showKeyboard(InputMethodManager inputMethodManager) {
        Intrinsics.checkNotNullParameter(inputMethodManager, "imm");
        WindowBridge windowBridge = getWindowBridge();
        if (windowBridge != null) {
            windowBridge.showKeyboard(WindowInsetsCompat.Type.ime());
        } else {
            getInputMethodBridge().showKeyboard(inputMethodManager);
        }
    }

    @Override
    public void hideKeyboard(InputMethodManager inputMethodManager) {
        Intrinsics.checkNotNullParameter(inputMethodManager, "imm");
        WindowBridge windowBridge = getWindowBridge();
        if (windowBridge != null) {
            windowBridge.hideKeyboard(WindowInsetsCompat.Type.ime());
        } else {
            getInputMethodBridge().hideKeyboard(inputMethodManager);
        }
    }

    public final WindowBridge getWindowBridge() {
        Window windowForView = findWindowForView(this.targetView);
        if (windowForView != null) {
            return new WindowBridge(windowForView, this.targetView);
        }
        return null;
    }

    /**
     * A DialogLayout parent with a non-null window wins; any other parent type, or a dialog
     * without a window, falls back to searching from the view's context.
     */
    public final Window findWindowForView(View view) {
        DialogLayout dialogLayout;
        Window window;
        ViewParent parent = view.getParent();
        if (parent instanceof DialogLayout) {
            dialogLayout = (DialogLayout) parent;
        } else {
            dialogLayout = null;
        }
        if (dialogLayout == null || (window = dialogLayout.getWindow()) == null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            return findWindowForContext(context);
        }
        return window;
    }

    /**
     * Walks down ContextWrapper base contexts until an Activity is reached and returns that
     * Activity's window. The Activity check must come first because an Activity is itself a
     * ContextWrapper. A context that is neither an Activity nor a wrapper yields null, which sends
     * callers to the input-method path.
     */
    public final Window findWindowForContext(Context context) {
        Context context2 = context;
        while (!(context2 instanceof Activity)) {
            if (context2 instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context2).getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
                context2 = baseContext;
            } else {
                return null;
            }
        }
        return ((Activity) context2).getWindow();
    }

    /**
     * Created lazily and then reused, unlike the WindowBridge, which is rebuilt on each lookup.
     */
    public final InputMethodBridge getInputMethodBridge() {
        InputMethodBridge inputMethodBridge = this.inputMethodBridge;
        if (inputMethodBridge != null) {
            return inputMethodBridge;
        }
        InputMethodBridge inputMethodBridge2 = new InputMethodBridge(this.targetView);
        this.inputMethodBridge = inputMethodBridge2;
        return inputMethodBridge2;
    }
}
