/*
 * Builds an article body item from text and a title. When both are non-empty, it returns a complex
 * item holding one title item marked unfilled. Otherwise it returns null.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.ComplexBodyItem;
import ru.belrolia.reader4.data.article.body.RelapTitleItem;

public final class RelapBodyItemFactory {
    public static final RelapBodyItemFactory instance = new RelapBodyItemFactory();

    public final synchronized IBodyItem createRelapBodyItem(JsonObject pItem, String pText, String pTitle) {
        // TextUtils.isEmpty treats null and an empty string alike, so either missing value leads
        // to null.
        if (!TextUtils.isEmpty(pText) && !TextUtils.isEmpty(pTitle)) {
            ComplexBodyItem item = new ComplexBodyItem();
            // These satisfy the Kotlin non-null checks; the isEmpty tests above have already ruled
            // out null.
            Intrinsics.checkNotNull(pText);
            Intrinsics.checkNotNull(pTitle);
            RelapTitleItem titleItem = new RelapTitleItem(pText, pTitle);
            titleItem.setFilled(false);
            item.addItem(titleItem);
            return item;
        } else {
            return null;
        }
    }
}
