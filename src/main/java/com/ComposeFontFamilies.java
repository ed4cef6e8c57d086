/*
 * Picks the Compose FontFamily for a text style. The four regular paragraph styles get the regular
 * typeface, and the medium paragraph style and the four headers get the medium one. A null family
 * comes back whenever FontPreferenceCheck.isPreferred reports true for the app. fontFamilyFor runs
 * inside a Compose replaceable group with optional tracing, so it must be called during
 * composition with a live Composer.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.AndroidTypeface_androidKt;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.NoWhenBranchMatchedException;

import ria.ui.views.styles.ComposeFontStyle;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader5.util.TypefaceHelperKt;

public abstract class ComposeFontFamilies {

    /**
     * Each call wraps TypefaceHelperKt.medium() in a new FontFamily; nothing is cached here, and
     * getRegularFontFamily works the same way.
     */
    public static final FontFamily getMediumFontFamily() {
        return AndroidTypeface_androidKt.FontFamily(TypefaceHelperKt.medium());
    }

    public static final FontFamily getRegularFontFamily() {
        return AndroidTypeface_androidKt.FontFamily(TypefaceHelperKt.regular());
    }

    public static final FontFamily fontFamilyFor(ComposeFontStyle composeFontStyle, Composer composer, int i) {
        FontFamily fontFamilyWrapper;
        Intrinsics.checkNotNullParameter(composeFontStyle, "style");
        // This group start is paired with endReplaceableGroup before the normal return, and
        // traceEventStart with traceEventEnd, so the composer sees balanced calls.
        composer.startReplaceableGroup(-1059575748);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1059575748, i, -1, "ru.belrolia.sparf.views.getComposeFontFamily (TextStyles.kt:20)");
        }
        // The preference check comes before the style: when it is true, every style yields null,
        // including styles not listed below.
        if (FontPreferenceCheck.isPreferred(ReaderApp.getInstance(), composer, 8)) {
            fontFamilyWrapper = null;
        } else if (!(composeFontStyle == ComposeFontStyle.Paragraph1Reg || composeFontStyle == ComposeFontStyle.Paragraph2Reg || composeFontStyle == ComposeFontStyle.Paragraph4Reg || composeFontStyle == ComposeFontStyle.Paragraph3Reg)) {
            if (composeFontStyle == ComposeFontStyle.Paragraph1Med || composeFontStyle == ComposeFontStyle.Header4 || composeFontStyle == ComposeFontStyle.Header1 || composeFontStyle == ComposeFontStyle.Header3 || composeFontStyle == ComposeFontStyle.Header2) {
                fontFamilyWrapper = getMediumFontFamily();
            } else {
                // A style outside the nine listed above reaches this throw, so a new
                // ComposeFontStyle value needs its own branch here.
                throw new NoWhenBranchMatchedException();
            }
        } else {
            fontFamilyWrapper = getRegularFontFamily();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return fontFamilyWrapper;
    }
}
