/*
 * Mutable settings holder for a page indicator: counts, positions, colours, dot sizes, animation,
 * orientation and RTL settings. Fields are public and most accessors just read or write them.
 * Three getters instead replace a null animation type, orientation or RTL mode with NONE,
 * HORIZONTAL or RtlMode.Off. Because the fields are public, code that reads them directly can
 * still see null where the getter would give a default.
 */
package com;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;

@SuppressWarnings("WeakerAccess")
public class IndicatorOptions {

    public int count;
    /**
     * Starts at -1, unlike the other int fields, which start at 0; setSelectedPosition stores any
     * value without a range check.
     */
    public int selectedPosition = -1;
    public int pageCount;
    public int selectedColor;
    public int normalColor;
    public int interactionOffset;
    public float scaleValue;

    public int dotWidth;
    public int dotHeight;
    public int dotSpacing;
    public int dotRadius;
    public int strokeWidth;

    /**
     * Stored as a long while animationDelay is an int; neither setter checks the range, so
     * negative values are kept as given.
     */
    public long animationDuration;
    public boolean fadeOnIdle;
    public int animationDelay;
    public Orientation orientation;
    public AnimationType animationType;
    public boolean interactive;
    public int scrollSpeed;
    public boolean autoHide;

    public int lastPosition;
    public int progressPosition;

    public RtlMode rtlMode;
    public int rtlOffset;

    /**
     * Only count gets an explicit default, 3. Other numeric fields start at 0, booleans at false
     * and enum fields at null until set.
     */
    public IndicatorOptions() {
        count = 3;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public AnimationType getAnimationType() {
        // Writes NONE back into the field, so after this call the public field reads NONE too. A
        // later setAnimationType(null) is undone by the next call here.
        if (animationType == null) {
            animationType = AnimationType.NONE;
        }

        return animationType;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public int getCount() {
        return count;
    }

    public void setRtlOffset(int rtlOffset) {
        this.rtlOffset = rtlOffset;
    }

    public int getRtlOffset() {
        return rtlOffset;
    }

    public void setDotHeight(int dotHeight) {
        this.dotHeight = dotHeight;
    }

    public Orientation getOrientation() {
        // Same lazy default as getAnimationType: a null orientation becomes HORIZONTAL and is
        // stored in the field.
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }

        return orientation;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setDotWidth(int dotWidth) {
        this.dotWidth = dotWidth;
    }

    public int getDotHeight() {
        return dotHeight;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setProgressPosition(int progressPosition) {
        this.progressPosition = progressPosition;
    }

    public int getDotWidth() {
        return dotWidth;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public int getProgressPosition() {
        return progressPosition;
    }

    public void setRtlMode(RtlMode rtlMode) {
        this.rtlMode = rtlMode;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
    }

    public RtlMode getRtlMode() {
        // A null mode is stored as RtlMode.Off before returning, mirroring the other lazy getters.
        if (rtlMode == null) {
            rtlMode = RtlMode.Off;
        }

        return rtlMode;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public float getScaleValue() {
        return scaleValue;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setInteractionOffset(int interactionOffset) {
        this.interactionOffset = interactionOffset;
    }

    public int getAnimationDelay() {
        return animationDelay;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public int getScrollSpeed() {
        return scrollSpeed;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public int getInteractionOffset() {
        return interactionOffset;
    }

    public void setDotRadius(int dotRadius) {
        this.dotRadius = dotRadius;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public boolean isFadeOnIdle() {
        return fadeOnIdle;
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public void setDotSpacing(int dotSpacing) {
        this.dotSpacing = dotSpacing;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setFadeOnIdle(boolean fadeOnIdle) {
        this.fadeOnIdle = fadeOnIdle;
    }

    /**
     * No check against pageCount or selectedPosition; any count, including 0 or a negative value,
     * is stored.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
