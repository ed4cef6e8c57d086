/*
 * Data-free BaseEvent subclass; only its class distinguishes it from other events.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoLoginSettingsClicked extends BaseEvent {
}
