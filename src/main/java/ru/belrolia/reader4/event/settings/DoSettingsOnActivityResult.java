/*
 * Event bundling a request code, a result code and an Intent, in the shape of Android's
 * onActivityResult arguments.
 */
package ru.belrolia.reader4.event.settings;

import android.content.Intent;

import ru.belrolia.reader4.event.BaseEvent;

public class DoSettingsOnActivityResult extends BaseEvent {
    int mRequestCode;
    int mResultCode;
    /**
     * Stored by reference; Android can deliver a null Intent, so readers should check before use.
     */
    Intent mData;

    public DoSettingsOnActivityResult(int requestCode, int resultCode, Intent data){
        mRequestCode = requestCode;
        mResultCode = resultCode;
        mData = data;
    }

    public Intent getData() {
        return mData;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
