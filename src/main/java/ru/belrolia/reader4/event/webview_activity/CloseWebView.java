/*
 * Marker event with no data; its type alone is the signal.
 */
package ru.belrolia.reader4.event.webview_activity;

import ru.belrolia.reader4.event.BaseEvent;

public class CloseWebView extends BaseEvent {

}
