/*
 * Field-less event; its type alone is the signal to subscribers.
 */
package ru.belrolia.reader4.event;

public class CloseChatRooms extends BaseEvent {
}
