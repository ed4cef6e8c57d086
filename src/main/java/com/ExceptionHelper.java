package com;

/**
 * Static forwarding point for cancelling a channel with a cause.
 */
public abstract class ExceptionHelper {
    public static final void cancelWithCause(ChannelReceiver channel, Throwable e) {
        ChannelCancelHelper.cancelWithCause(channel, e);
    }
}
