/*
 * Payload-free event; receivers act on its type alone.
 */
package ru.belrolia.reader4.event;

public final class UpdateMediaInformerEvent extends BaseEvent {
    public static final int $stable = 0;
}
