/*
 * Event carrying a breaking flag fixed at construction, plus a mutable hasBreaking copy that
 * starts equal to it.
 */
package ru.belrolia.reader4.event;

public final class ToggleBreakingToolbarColor
        extends BaseEvent {
    public static final int $stable = 8;
    private final boolean breaking;
    /**
     * Only setHasBreaking changes this, so getBreaking always keeps the value given at
     * construction.
     */
    private boolean hasBreaking;

    public ToggleBreakingToolbarColor(boolean breaking) {
        this.breaking = breaking;
        this.hasBreaking = breaking;
    }

    public final boolean getBreaking() {
        return this.breaking;
    }

    public final boolean getHasBreaking() {
        return this.hasBreaking;
    }

    public final void setHasBreaking(boolean hasBreaking) {
        this.hasBreaking = hasBreaking;
    }
}
