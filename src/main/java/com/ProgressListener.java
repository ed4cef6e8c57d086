/*
 * Declares listener callbacks for when work starts and for a ProgressItem result.
 */
package com;

public interface ProgressListener extends BaseListener {

    void onStart();
    void onResult(ProgressItem progressItem);
}
