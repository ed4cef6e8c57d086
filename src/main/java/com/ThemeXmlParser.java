/*
 * Builds a vector image from an XML resource parser: it wraps the parser as an attribute set,
 * creates a builder, walks the document one event at a time until the end, and returns the built
 * image with the given config flags. Any throwable raised along the way propagates unchanged.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

public abstract class ThemeXmlParser {
    public static final VectorCache.Entry loadVector(Resources.Theme theme, Resources resources, XmlResourceParser xmlResourceParser, int configFlags) {
        try {
            // Theme is not checked for null here, unlike res and parser.
            Intrinsics.checkNotNullParameter(resources, "res");
            Intrinsics.checkNotNullParameter(xmlResourceParser, "parser");
            AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
            VectorAttributeParser attributeParser = new VectorAttributeParser(xmlResourceParser, 0, 2, null);
            Intrinsics.checkNotNullExpressionValue(asAttributeSet, "attrs");
            VectorImage.Builder builder = VectorXmlParser.createBuilder(attributeParser, resources, theme, asAttributeSet);
            // Each parseNode call receives the previous call's result, starting from 0.
            int parseState = 0;
            while (!VectorXmlParser.isAtEnd(xmlResourceParser)) {
                parseState = VectorXmlParser.parseNode(attributeParser, resources, asAttributeSet, theme, builder, parseState);
                // Advancing after each parseNode handles one event per loop and lets isAtEnd check
                // the next one.
                xmlResourceParser.next();
            }
            return new VectorCache.Entry(builder.build(), configFlags);
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw only gives the method an exit that needs no
            // return value.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked parser exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
