/*
 * Picks a kotlinx channel implementation from the capacity and overflow policy, using the
 * library's capacity codes: -2 BUFFERED, -1 CONFLATED, 0 RENDEZVOUS, Integer.MAX_VALUE UNLIMITED,
 * and any other value a fixed buffer. The $default variant fills omitted arguments before
 * delegating.
 */
package com;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelFactory {

    public static final kotlinx.coroutines.channels.Channel createChannel(int capacity, BufferOverflow bufferOverflow, Function1 block) {
        AbstractChannel channel;
        if (capacity == -2) {
            // BUFFERED with SUSPEND gets the library's default capacity. With a dropping policy
            // the buffer shrinks to one slot.
            return new kotlinx.coroutines.channels.ArrayChannel(bufferOverflow == BufferOverflow.SUSPEND ? kotlinx.coroutines.channels.Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core() : 1, bufferOverflow, block);
        }
        if (capacity != -1) {
            if (capacity != 0) {
                // Capacity 1 with DROP_OLDEST gets ConflatedChannel. Other sizes get an
                // ArrayChannel of that size, and UNLIMITED gets an unbounded LinkedListChannel.
                return capacity != Integer.MAX_VALUE ? (capacity == 1 && bufferOverflow == BufferOverflow.DROP_OLDEST) ? new kotlinx.coroutines.channels.ConflatedChannel(block) : new kotlinx.coroutines.channels.ArrayChannel(capacity, bufferOverflow, block) : new kotlinx.coroutines.channels.LinkedListChannel(block);
            }
            if (bufferOverflow == BufferOverflow.SUSPEND) {
                channel = new AlwaysFullChannel(block);
            } else {
                // Rendezvous with a dropping policy is given a one-slot ArrayChannel instead.
                channel = new kotlinx.coroutines.channels.ArrayChannel(1, bufferOverflow, block);
            }
        } else {
            if (bufferOverflow == BufferOverflow.SUSPEND) {
                return new kotlinx.coroutines.channels.ConflatedChannel(block);
            }
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
        }
        return channel;
    }

    // Bits of mask mark arguments to replace with their defaults: 1 capacity, 2 overflow, 4 block.
    public static kotlinx.coroutines.channels.Channel createChannel$default(int capacity, BufferOverflow bufferOverflow, Function1 block, int mask, Object marker) {
        // Mask 3, for example, yields createChannel(0, SUSPEND, block), which returns an
        // AlwaysFullChannel.
        return createChannel((mask & 1) != 0 ? 0 : capacity, (mask & 2) != 0 ? BufferOverflow.SUSPEND : bufferOverflow, (mask & 4) != 0 ? null : block);
    }
}
