/*
 * Implements DivKit's DivViewConfig by delegating both settings to ConfigDefaults, passing itself
 * in only for the scroll threshold.
 */
package com;

import com.yandex.div.core.DivViewConfig;

public final class DivViewConfigImpl implements DivViewConfig {
    @Override
    public int getLogCardScrollSignificantThreshold() {
        return ConfigDefaults.logCardScrollSignificantThreshold(this);
    }

    @Override
    public final boolean isContextMenuEnabled() {
        return ConfigDefaults.isContextMenuEnabled();
    }
}
