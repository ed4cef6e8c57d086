/*
 * Wraps an Android TypedArray together with the Context it came from, so attribute reads can go
 * through AppCompat and a drawable cache instead of the raw array. Three factories obtain the
 * styled attributes from the context and wrap them. Most getters forward straight to the array,
 * while color lists, drawables and fonts first resolve a resource id themselves. The wrapper holds
 * the array until recycle: callers read what they need, then call recycle and use no getter
 * afterwards.
 */
package com;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public class TypedArrayWrapper {
    /**
     * Created lazily by the first getFont call that finds a resource id, then reused by every
     * later font lookup.
     */
    public TypedValue cachedTypedValue;
    public final Context context;
    public final TypedArray typedArray;

    public static TypedArrayWrapper obtainStyled(Context context, int resId, int[] attrs) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(resId, attrs));
    }

    public static TypedArrayWrapper obtainFromAttributes(Context context, AttributeSet attributeSet, int[] attrs) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(attributeSet, attrs));
    }

    public static TypedArrayWrapper obtainFromAttributesWithDefaults(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes));
    }

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public boolean getBoolean(int index, boolean defVal) {
        return this.typedArray.getBoolean(index, defVal);
    }

    public int getColor(int index, int defVal) {
        return this.typedArray.getColor(index, defVal);
    }

    public ColorStateList getColorStateList(int index) {
        // When the attribute references a resource, AppCompatResources resolves it. A literal
        // value (resource id 0) or a null AppCompat result falls back to the array's own lookup.
        if (this.typedArray.hasValue(index)) {
            int resId = this.typedArray.getResourceId(index, 0);
            if (resId != 0) {
                android.content.res.ColorStateList stateList = AppCompatResources.getColorStateList(this.context, resId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        return this.typedArray.getColorStateList(index);
    }

    public float getDimension(int index, float defVal) {
        return this.typedArray.getDimension(index, defVal);
    }

    public int getDimensionPixelOffset(int index, int defVal) {
        return this.typedArray.getDimensionPixelOffset(index, defVal);
    }

    public int getDimensionPixelSize(int index, int defVal) {
        return this.typedArray.getDimensionPixelSize(index, defVal);
    }

    public Drawable getDrawable(int index) {
        if (this.typedArray.hasValue(index)) {
            int resId = this.typedArray.getResourceId(index, 0);
            if (resId != 0) {
                // Whatever AppCompatResources returns here is the result; the array's own lookup
                // serves only attributes with no value or no resource id.
                return AppCompatResources.getDrawable(this.context, resId);
            }
        }
        return this.typedArray.getDrawable(index);
    }

    /**
     * Returns null unless the attribute holds a resource reference, with no fallback to a literal
     * value. The drawable comes from the shared DrawableCacheHolder instance.
     */
    public Drawable getCachedDrawable(int index) {
        if (!this.typedArray.hasValue(index)) {
            return null;
        }
        int resId = this.typedArray.getResourceId(index, 0);
        if (resId != 0) {
            return DrawableCacheHolder.getInstance().getDrawable(this.context, resId, true);
        }
        return null;
    }

    public float getFloat(int index, float defVal) {
        return this.typedArray.getFloat(index, defVal);
    }

    public Typeface getFont(int index, int styleTypeface, ResourcesCompat.FontCallback fontCallback) {
        int resId = this.typedArray.getResourceId(index, 0);
        // A missing attribute or a non-reference value yields id 0 and so a null typeface.
        if (resId == 0) {
            return null;
        }
        if (this.cachedTypedValue == null) {
            this.cachedTypedValue = new TypedValue();
        }
        return ResourcesCompat.getFont(this.context, resId, this.cachedTypedValue, styleTypeface, fontCallback);
    }

    public int getInt(int index, int defVal) {
        return this.typedArray.getInt(index, defVal);
    }

    public int getInteger(int index, int defVal) {
        return this.typedArray.getInteger(index, defVal);
    }

    public int getLayoutDimension(int index, int defVal) {
        return this.typedArray.getLayoutDimension(index, defVal);
    }

    public int getResourceId(int index, int defVal) {
        return this.typedArray.getResourceId(index, defVal);
    }

    public String getString(int index) {
        return this.typedArray.getString(index);
    }

    public CharSequence getText(int index) {
        return this.typedArray.getText(index);
    }

    public CharSequence[] getTextArray(int index) {
        return this.typedArray.getTextArray(index);
    }

    public boolean hasValue(int index) {
        return this.typedArray.hasValue(index);
    }

    public TypedArray getTypedArray() {
        return this.typedArray;
    }

    /**
     * Returns the array to the framework for reuse; the wrapper still points at it, so nothing may
     * be read through it afterwards.
     */
    public void recycle() {
        this.typedArray.recycle();
    }
}
