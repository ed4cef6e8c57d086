/*
 * Handles the silent-hours time picker result: the chosen hour and minute are written into the
 * shared calendar, its time in milliseconds is stored and committed, and a DoUpdateNotifications
 * event is posted.
 */
package com;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.settings.DoUpdateNotifications;

/**
 * Stores the picked time of a silent-hours bound under its key, as the time of the calendar the
 * picker was opened with, and refreshes the notification settings.
 */
public class TimePickerListener implements TimePickerDialog.OnTimeSetListener {

    public final String storagePropName;
    public final Calendar calendar;

    public TimePickerListener(String storagePropName, Calendar calendar) {
        this.storagePropName = storagePropName;
        this.calendar = calendar;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The calendar is changed in place and keeps its date and seconds. For example, picking
        // 22:30 on a calendar at 9:15:40 stores 22:30:40 of that same day.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        ApiEngineHelper.getInstance().putLongValue(storagePropName, calendar.getTimeInMillis());
        ApiEngineHelper.getInstance().commitLongDutyValues();
        new DoUpdateNotifications().post();
    }
}
