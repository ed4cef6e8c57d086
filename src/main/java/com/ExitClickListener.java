/*
 * Handles a dialog button press by flagging the app state as exiting and posting an exit event.
 * Which button was pressed is ignored.
 */
package com;

import android.content.DialogInterface;

import ru.AppState;
import ru.belrolia.reader4.event.ExitEvent;

public class ExitClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        AppSettings.Holder holder = AppSettings.instance;
        AppState.isExit = true;
        new ExitEvent(true).post();
    }
}
