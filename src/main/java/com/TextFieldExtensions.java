/*
 * Converts a Compose TextFieldValue into an Android ExtractedText that covers the whole text,
 * copying its selection bounds and setting flags to 1 or 0.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.view.inputmethod.ExtractedText;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.text.StringsKt;

public abstract class TextFieldExtensions {
    public static final ExtractedText toExtractedText(TextFieldValue textFieldValue) {
        Intrinsics.checkNotNullParameter(textFieldValue, "<this>");
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = textFieldValue.getText();
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = textFieldValue.getText().length();
        // A partialStartOffset of -1 marks the whole text as changed, so partialEndOffset is
        // simply the full length; for example "ab\ncd" gives 5, with flags 0.
        extractedText.partialStartOffset = -1;
        extractedText.selectionStart = TextRangeHelper.getStart(textFieldValue.ˈ());
        extractedText.selectionEnd = TextRangeHelper.getEnd(textFieldValue.ˈ());
        // single-line flag when the text has no line break
        extractedText.flags = !StringsKt.ˊˊ(textFieldValue.getText(), '\n', false, 2, null) ? 1 : 0;
        return extractedText;
    }
}
