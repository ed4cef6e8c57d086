/*
 * Combines the sending side of a coroutine channel with ChannelReceiver. It also exposes DEFAULT,
 * a singleton that holds the default channel buffer size.
 */
package com;

public interface ChannelConfig extends kotlinx.coroutines.channels.SendChannel, ChannelReceiver {

    ChannelDefaults DEFAULT = ChannelDefaults.INSTANCE;

    final class ChannelDefaults {
        public static final ChannelDefaults INSTANCE = new ChannelDefaults();
        /**
         * Read once, when the class loads, from the named system property; it falls back to 64
         * when the property is unset and must lie between 1 and 2147483646.
         */
        public static final int defaultBufferSize = kotlinx.coroutines.internal.SystemPropsKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);

        public final int getDefaultBufferSize() {
            return defaultBufferSize;
        }
    }
}
