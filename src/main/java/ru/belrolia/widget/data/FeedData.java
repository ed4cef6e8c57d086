/*
 * Feed entry for the widget that passes a non-null id and title to BaseData.
 */
package ru.belrolia.widget.data;

import kotlin.jvm.internal.Intrinsics;

public final class FeedData extends BaseData {
    public static final int $stable = 0;

    public FeedData(String pId, String pTitle) {
        super(pId, pTitle);
        Intrinsics.checkNotNullParameter(pId, "pId");
        Intrinsics.checkNotNullParameter(pTitle, "pTitle");
    }
}
