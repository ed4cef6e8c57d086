/*
 * Kotlin-style extension helpers that slice a TextFieldValue's annotated text around its
 * selection.
 */
package com;

import androidx.compose.ui.text.AnnotatedString;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.input.TextFieldValue;

public abstract class TextFieldValueKt {
    public static final AnnotatedString getSelectedText(TextFieldValue textFieldValue) {
        Intrinsics.checkNotNullParameter(textFieldValue, "<this>");
        return textFieldValue.getAnnotatedString().subSequence(textFieldValue.getSelection());
    }

    public static final AnnotatedString getTextAfterSelection(TextFieldValue textFieldValue, int i) {
        Intrinsics.checkNotNullParameter(textFieldValue, "<this>");
        // Takes up to i characters after the selection end, clamped to the text length. For "hello
        // world" with selection 3..5 and i = 10, the range is 5 to min(15, 11), which gives "
        // world".
        return textFieldValue.getAnnotatedString().subSequence(TextRangeUtils.getMax(textFieldValue.getSelection()), Math.min(TextRangeUtils.getMax(textFieldValue.getSelection()) + i, textFieldValue.getText().length()));
    }

    public static final AnnotatedString getTextBeforeSelection(TextFieldValue textFieldValue, int i) {
        Intrinsics.checkNotNullParameter(textFieldValue, "<this>");
        // Takes up to i characters before the selection start, clamped at 0. For selection 3..5
        // and i = 10, the range is 0 to 3, which gives "hel".
        return textFieldValue.getAnnotatedString().subSequence(Math.max(0, TextRangeUtils.getMin(textFieldValue.getSelection()) - i), TextRangeUtils.getMin(textFieldValue.getSelection()));
    }
}
