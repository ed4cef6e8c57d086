/*
 * Callbacks for input-method events: selection and candidate-range changes, extracted-text
 * updates, batch start and end, and finishing.
 */
package com;

import android.view.inputmethod.ExtractedText;

public interface InputUpdateListener {

    void onSelectionChange(int selectionStart, int selectionEnd, int prevCandidatesStartPos, int prevCandidatesEndPos);

    void onExtractedTextUpdate(int token, ExtractedText text);

    void onStartBatch();

    void onEndBatch();

    void onFinish();

}
