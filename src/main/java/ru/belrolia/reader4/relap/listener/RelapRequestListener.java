/*
 * A request reports to this listener through either success or an error message.
 */
package ru.belrolia.reader4.relap.listener;

public interface RelapRequestListener {
    void onSuccess();
    void onError(final String message);
}
