/*
 * Placeholder screen with an image, a header, a description and a retry button, used for error and
 * empty states. init inflates the binding into this layout, caches its views and applies scaled
 * fonts. The display methods then fill those views through changeDisplayedValues.
 * setTryReloadClickListener wires one listener to both this view and the center container.
 */
package ru.belrolia.reader5.ui.view;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.TryToReloadBinding;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class TryToReloadView extends RelativeLayout {

	private ReaderImageView tryReloadImageView;
	private TextView tryReloadHeader,tryReloadDescr,tryReloadBtn;
	private View centerContainerView;

	/**
	 * Kept so that the same listener instance goes to both this view and the center container;
	 * null removes it from both.
	 */
	@Nullable
	private View.OnClickListener tryToReloadClickListener;

	/**
	 * The binding is inflated with this as parent, so its views become children of this
	 * RelativeLayout. Fonts are applied once here, not on each content change.
	 */
	private void init(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		TryToReloadBinding binding = TryToReloadBinding.inflate(inflater,this);
		centerContainerView = binding.centerContainer;
		tryReloadImageView = binding.tryReloadImage;
		tryReloadHeader = binding.tryReloadHeader;
		tryReloadDescr = binding.tryReloadDescr;
		tryReloadBtn = binding.tryReloadBtn;
		GlobalInjectionsKt.applyScaledFont(tryReloadHeader, R.style.header_4);
		GlobalInjectionsKt.applyScaledFont(tryReloadBtn, R.style.subheader_r);
		GlobalInjectionsKt.applyScaledFont(tryReloadDescr, R.style.subheader_r);
	}

	public TryToReloadView(@NonNull Context context) {
		super(context);
		init(context);
	}

	public TryToReloadView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TryToReloadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public TryToReloadView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	/**
	 * Every resource ID must be valid except descrRes, where 0 clears the description instead of
	 * loading a string. The container is made non-clickable here, while setOnClickListener makes a
	 * view clickable again. Calling this method after setTryReloadClickListener therefore leaves
	 * the container not clickable until the listener is set again.
	 */
	public void changeDisplayedValues(int imgRes,int headerRes,int descrRes, boolean hideButton){
		if(centerContainerView != null) centerContainerView.setClickable(false);
		if(tryReloadImageView != null) tryReloadImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),imgRes));
		if(tryReloadHeader != null) tryReloadHeader.setText(getContext().getString(headerRes));
		if(descrRes == 0){
			if(tryReloadDescr != null) tryReloadDescr.setText("");
		}else{
			if(tryReloadDescr != null) tryReloadDescr.setText(getContext().getString(descrRes));
		}
		if(hideButton) {
			if(tryReloadBtn != null) tryReloadBtn.setVisibility(View.GONE);
		} else {
			if(tryReloadBtn != null) tryReloadBtn.setVisibility(View.VISIBLE);
		}
	}

	public void displayFeedError(){
		changeDisplayedValues(R.drawable.ic_placeholder_cloud,
				R.string.network_error,R.string.network_error_descriptor,false);
	}

	public void displayFeedEmpty(){
		changeDisplayedValues(R.drawable.ic_placeholder_cloud,
				R.string.search_result_screen_error_title,R.string.feed_article_list_empty,false);
	}

	/**
	 * The retry button is hidden for empty comments, so only the image and texts show.
	 */
	public void displayCommentsEmpty(){
		changeDisplayedValues(R.drawable.placeholder_message,
				R.string.comments_empty_header,R.string.comments_empty_description,true);
	}

	/**
	 * Passes 0 as the description, so the description text is cleared, and the button is hidden.
	 */
	public void displayFavoritesTexts() {
		changeDisplayedValues(R.drawable.ic_placeholder_favorites,
				R.string.favorite_empty_title, 0,true);
	}

	public void setTryReloadClickListener(@Nullable View.OnClickListener clickListener){
		this.tryToReloadClickListener = clickListener;
		setOnClickListener(this.tryToReloadClickListener);
		if(centerContainerView != null) centerContainerView.setOnClickListener(this.tryToReloadClickListener);
	}
}
