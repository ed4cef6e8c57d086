/*
 * Field-less event whose class alone is the message.
 */
package ru.belrolia.reader4.event;

public class SubscriptionStateUpdatedEvent extends BaseEvent {
}
