/*
 * Cancels a ReceiveChannel with the given cause by delegating to kotlinx.coroutines'
 * cancelConsumed.
 */
package com;

public abstract class ExceptionHelper {
    public static final void cancelWithCause(kotlinx.coroutines.channels.ReceiveChannel channel, Throwable e) {
        kotlinx.coroutines.channels.ChannelsKt.cancelConsumed(channel, e);
    }
}
