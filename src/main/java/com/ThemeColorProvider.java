/*
 * ColorProvider singleton that returns the default ColorValue either as a color or as a state, and
 * ignores the int argument. Each method wraps its lookup in a replaceable group on the
 * ContentState, with its own key, and ends the group before returning.
 */
package com;

public final class ThemeColorProvider implements ColorProvider {
    public static final ThemeColorProvider INSTANCE = new ThemeColorProvider();

    @Override
    public long provideValue(ContentState contentState, int i) {
        contentState.startReplaceableGroup(2042140174);
        long color = ColorProvider.INSTANCE.asColor(ColorValue.Companion.getDefaultColor(), true);
        contentState.endReplaceableGroup();
        return color;
    }

    @Override
    public ColorState provideState(ContentState contentState, int i) {
        contentState.startReplaceableGroup(-1629816343);
        ColorState asState = ColorProvider.INSTANCE.asState(ColorValue.Companion.getDefaultColor(), true);
        contentState.endReplaceableGroup();
        return asState;
    }
}
