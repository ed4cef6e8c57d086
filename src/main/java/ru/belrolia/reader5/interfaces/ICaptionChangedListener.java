/*
 * Two callbacks that take list positions and a caption-visibility flag.
 */
package ru.belrolia.reader5.interfaces;

public interface ICaptionChangedListener {
	void onCaptionUp(int position, int nextFeedPosition, boolean needShowCaption);

	void onCaptionDown(int position, boolean needShowCaption);
}
