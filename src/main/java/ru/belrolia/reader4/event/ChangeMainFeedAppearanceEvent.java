/*
 * Immutable event carrying one int mode value, given at construction and read through
 * getMainFeedMode.
 */
package ru.belrolia.reader4.event;

public final class ChangeMainFeedAppearanceEvent extends BaseEvent {
    public static final int $stable = 0;

    private final int mainFeedMode;

    public ChangeMainFeedAppearanceEvent(final int mainFeedMode) {
        this.mainFeedMode = mainFeedMode;
    }

    public final int getMainFeedMode() {
        return mainFeedMode;
    }
}
