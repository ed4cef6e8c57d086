/*
 * Measures how much space a text needs in a given style. It lays the text out as a paragraph with
 * default constraints and packs the rounded-up intrinsic width and height into one long. The
 * defaulted variant measures ten "H" characters on one line when the text and line count are
 * omitted.
 */
package com;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public
final
class TextMeasureUtils {
	public static final String sampleText = StringsKt.repeat("H", 10);

	public static long computeSize(
			TextStyleSpec style,
			Density density,
			FontFamily.Resolver fontFamilyResolver,
			String text,
			int maxLines
	)
	{

		Intrinsics.checkNotNullParameter(style, "style");
		Intrinsics.checkNotNullParameter(density, "density");
		Intrinsics.checkNotNullParameter(fontFamilyResolver, "fontFamilyResolver");
		Intrinsics.checkNotNullParameter(text, "text");

		// Mask 15 leaves all four constraint values at their defaults, and the empty list supplies
		// no extra styled ranges.
		TextParagraph largestHLayout = ParagraphFactory.createParagraph$default(
				text,
				style,
				ConstraintsFactory.create$default(0, 0, 0, 0, 15, null),
				density,
				fontFamilyResolver,
				CollectionUtilsBase.emptyList(),
				null,
				maxLines,
				false,
				64,
				null
		);

		// Rounds both dimensions up, e.g. width 40.2 becomes 41, so the packed size never falls
		// short of the laid-out text.
		return
				IntSizePacker.pack(
					FloatCeilUtils.ceilToInt(largestHLayout.getIntrinsicWidth()),
					FloatCeilUtils.ceilToInt(largestHLayout.getHeight())
				);
	}

	public static long computeSize$default(
			TextStyleSpec style,
			Density density,
			FontFamily.Resolver resolver,
			String text,
			int maxLines,
			int i,
			Object o)
	{
		// Mask bit 8 marks the text as omitted and bit 16 the line count; e.g. mask 24 measures
		// the ten-H sample on one line.
		if ((i & 8) != 0) {
			text = sampleText;
		}
		if ((i & 16) != 0) {
			maxLines = 1;
		}
		return computeSize(style, density, resolver, text, maxLines);
	}

	public static String getSampleText() {
		return sampleText;
	}
}
