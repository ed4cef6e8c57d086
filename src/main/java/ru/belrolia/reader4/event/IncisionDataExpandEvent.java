/*
 * Event carrying an Incision and an int theme value. The incision is final and theme has no
 * setter, so both keep their constructed values.
 */
package ru.belrolia.reader4.event;

import ru.belrolia.reader4.data.article.body.Incision;

public class IncisionDataExpandEvent extends BaseEvent {

    private final Incision incision;
    private int theme;

    public IncisionDataExpandEvent(final Incision pIncision, final int pTheme) {
        incision = pIncision;
        theme = pTheme;
    }

    public Incision getIncision() {
        return incision;
    }

    public int getTheme() {
        return theme;
    }
}
