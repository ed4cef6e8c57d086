/*
 * Every method takes the player first and does nothing with it. The only work done is the null
 * checks on observer, sourceVariants and config, which throw for null; the other parameters,
 * including the player, are never checked.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import com.yandex.div.core.player.DivPlayer;
import com.yandex.div.core.player.DivPlayerPlaybackConfig;

import java.util.List;

// Default no-op implementations of the DivPlayer operations.
public abstract class DivPlayerHelper {
    public static void addObserver(DivPlayer divPlayer, DivPlayer.Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
    }

    public static void pause(DivPlayer divPlayer) {
    }

    public static void prepare(DivPlayer divPlayer, List sourceVariants, DivPlayerPlaybackConfig config) {
        Intrinsics.checkNotNullParameter(sourceVariants, "sourceVariants");
        Intrinsics.checkNotNullParameter(config, "config");
    }

    public static void removeObserver(DivPlayer divPlayer, DivPlayer.Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
    }

    public static void resume(DivPlayer divPlayer) {
    }

    /**
     * The position is ignored entirely, so any value is accepted, negative ones included.
     */
    public static void seek(DivPlayer divPlayer, long position) {
    }

    public static void stop(DivPlayer divPlayer) {
    }
}
