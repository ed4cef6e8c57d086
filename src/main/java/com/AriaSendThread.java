/*
 * A named thread that logs an AriaModel's parameters when the model passes
 * AriaModelExtention.isValid.
 */
package com;

import android.util.Log;

import ru.belrolia.reader5.data.aria.AriaModel;
import ru.belrolia.reader5.util.AriaModelExtention;

/**
 * Sends one ARIA statistics hit (the form parameters of an AriaModel) off the main thread. The
 * address of the statistics service is not part of this code base, so a valid hit is written to
 * the log with its parameters.
 */
public class AriaSendThread extends Thread {

    private final AriaModel model;

    public AriaSendThread(AriaModel model) {
        super("AriaSendThread");
        this.model = model;
    }

    @Override
    public void run() {
        // A null or invalid model ends the thread without any output.
        if (model != null && AriaModelExtention.isValid(model)) {
            Log.d("AriaSendThread", "hit " + AriaModelExtention.getParams(model));
        }
    }
}
