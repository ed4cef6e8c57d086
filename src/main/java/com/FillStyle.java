/*
 * Provides a shared, stateless fill drawing style that passes null to its base.
 */
package com;

public final class FillStyle extends DrawStyle {
    public static final FillStyle instance = new FillStyle();

    public FillStyle() {
        super(null);
    }
}
