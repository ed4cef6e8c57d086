package com;

import android.util.Log;

import ru.belrolia.reader5.data.aria.AriaModel;
import ru.belrolia.reader5.util.AriaModelExtention;

/**
 * Stand-in for the thread that reports an article or tag view to the publisher's ARIA statistics
 * server, whose address the app does not hold: it builds the hit's query string from a valid
 * model and writes it to the log instead of sending it.
 */
public class AriaSendThread extends Thread {
    private final AriaModel model;

    public AriaSendThread(AriaModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        if (AriaModelExtention.isValid(model)) {
            Log.d("AriaSendThread", AriaModelExtention.getParams(model));
        }
    }
}
