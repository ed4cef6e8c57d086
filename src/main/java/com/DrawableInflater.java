/*
 * Static pass-throughs to framework calls: one reads the changing-configuration mask of a
 * TypedArray, one builds a drawable from XML with createFromXmlInner, and one inflates an existing
 * drawable with a theme. Parser and I/O exceptions go straight to the caller.
 */
package com;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableInflater {

    public static int getChangingConfigurations(TypedArray typedArray)
    {
        return typedArray.getChangingConfigurations();
    }

    public static Drawable createFromXml(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme)  throws IOException, XmlPullParserException
    {
        return Drawable.createFromXmlInner(resources, xmlPullParser, attributeSet, theme);
    }

    public static void inflateDrawable(Drawable drawable, Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(resources, xmlPullParser, attributeSet, theme);
    }
}
