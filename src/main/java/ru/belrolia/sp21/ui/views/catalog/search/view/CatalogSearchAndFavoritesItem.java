/*
 * Catalog list entry for a search-and-favorites row, holding an id and a title that also serves as
 * its section name.
 */
package ru.belrolia.sp21.ui.views.catalog.search.view;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader5.data.catalog.CatalogBaseItem;

public final class CatalogSearchAndFavoritesItem extends CatalogBaseItem {
    public static final int $stable = 0;
    private final String id;
    private final String title;

    public CatalogSearchAndFavoritesItem(String id, String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getSectionName() {
        return this.title;
    }

    /**
     * Always reports type code 5, whatever the id or title.
     */
    @Override
    public int getType() {
        return 5;
    }

    public final String getTitle() {
        return this.title;
    }
}
