/*
 * Remembers which link strings were clicked, for the life of the process, in one static set behind
 * a singleton. Both methods assert they run on the main thread, which is what keeps the
 * unsynchronized set consistent.
 */
package ru.belrolia.reader5.util.linkmovement;

import com.ThreadHelper;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ClickedLinksRepository {
    private static final Set<String> links = new LinkedHashSet<>();
    public static final ClickedLinksRepository INSTANCE = new ClickedLinksRepository();

    public static final int $stable;

    static {
        $stable = 8;
    }

    private ClickedLinksRepository() {
    }

    /**
     * A null link yields false without touching the set.
     */
    public final boolean wasLinkClicked(String str) {
        ThreadHelper.INSTANCE.assertMainThread();
        if (str != null) {
            return links.contains(str);
        }
        return false;
    }

    public final void addClickedLink(String str) {
        ThreadHelper.INSTANCE.assertMainThread();
        if (str == null) {
            return;
        }
        links.add(str);
    }
}
