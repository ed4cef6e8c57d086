package com;

import com.yandex.div.core.DivVisibilityChangeListener;

import java.util.Map;

/**
 * Holds the stub listener reference; reset ignores its argument.
 */
public abstract class VisibilityStubHolder {
    // Touches the stub listener when this class is initialized
    static {
        DivVisibilityChangeListener listener = DivVisibilityChangeListener.STUB;
    }

    public static void reset(Map visibilityLock) {
    }
}
