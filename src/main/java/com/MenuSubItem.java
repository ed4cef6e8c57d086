/*
 * List item for FlexibleAdapter that stands for one sub-entry under a menu header. It is built
 * from a Feed or a bare id, and its title is copied from the feed. It can carry a header
 * reference, a Menu and a subtitle. Equality and hashing cover the base item, the header
 * reference, the feed and the menu, but not the subtitle. Binding refreshes the state and hands
 * the item to a MenuSubItemViewHolder.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import africa.sputniknews.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.Feed;
import ru.belrolia.reader4.data.hs.Menu;

public final class MenuSubItem extends BaseItem implements HeaderItem {
    public Feed feed;
    public HeaderRef menuRef;
    public Menu menu;
    public String subTitle;

    public final Menu getMenu() {
        return this.menu;
    }

    public final void setMenu(Menu menu) {
        this.menu = menu;
        // Requires a feed: an item built only with the string constructor throws
        // NullPointerException here until feed is set. The title is refreshed from the feed each
        // time.
        Intrinsics.checkNotNull(this.feed);
        this.title = this.feed.getTitle();
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final void setSubTitle(String str) {
        this.subTitle = str;
    }

    @Override
    public HeaderRef getHeaderRef() {
        return this.menuRef;
    }

    @Override
    public void setHeaderRef(HeaderRef headerRef) {
        this.menuRef = headerRef;
    }

    public MenuSubItem(String str) {
        super(str);
        // Every item starts disabled, including those built from a Feed, which chain through here.
        setEnabled(false);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // The class must match exactly, so a subclass instance is never equal. Then
            // super.equals must agree before the fields are compared.
            if (obj == null || !Intrinsics.areEqual(MenuSubItem.class, obj.getClass()) || !super.equals(obj)) {
                return false;
            }
            MenuSubItem menuSubItem = (MenuSubItem) obj;
            HeaderRef headerRef = this.menuRef;
            // Compares menuRef and feed without failing on null: two nulls match, and one null
            // against a non-null does not.
            if ((headerRef != null ? !Intrinsics.areEqual(headerRef, menuSubItem.menuRef) : menuSubItem.menuRef != null) || (this.feed != null ? !Intrinsics.areEqual(this.feed, menuSubItem.feed) : menuSubItem.feed != null)) {
                return false;
            }
            Menu menu = this.menu;
            Menu menu2 = menuSubItem.menu;
            if (menu != null) {
                return Intrinsics.areEqual(menu, menu2);
            }
            return menu2 == null;
        }
        return true;
    }

    public int hashCode() {
        // Combines the same fields that equals uses, with multiplier 31. If super.hashCode is 1
        // and every field is null, the result is ((1*31+0)*31+0)*31+0 = 29791.
        int hashCodeSuper = (super.hashCode() * 31) + ((this.menuRef != null) ? this.menuRef.hashCode() : 0);
        Feed feed = this.feed;
        int hashCodeFeed = (hashCodeSuper * 31) + ((feed != null) ? feed.hashCode() : 0);
        Menu menu = this.menu;
        return (hashCodeFeed * 31) + ((menu != null) ? menu.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SubItem[" + super.toString() + "]";
    }

    public final Feed getFeed() {
        return this.feed;
    }

    public MenuSubItem(Feed feed) {
        // Passes the feed id to the string constructor, then stores the feed and copies its title.
        this(feed.getId());
        Intrinsics.checkNotNullParameter(feed, "feed");
        this.feed = feed;
        this.title = feed.getTitle();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        // The holder must be a MenuSubItemViewHolder, otherwise the cast throws
        // ClassCastException.
        bindSubItem(flexibleAdapter, (MenuSubItemViewHolder) viewHolder, i, list);
    }

    /**
     * Ignores the given payloads: every bind is a full rebind, in the theme chosen in the settings.
     */
    public void bindSubItem(FlexibleAdapter flexibleAdapter, MenuSubItemViewHolder subItemViewHolder, int i, List list) {
        Intrinsics.checkNotNullParameter(list, "payloads");
        // refreshState and the header log run even when the holder is null.
        refreshState();
        if (getHeaderRef() != null) {
            log("Header " + getHeaderRef());
        }
        if (subItemViewHolder != null) {
            // Reads the "settings_theme" value, which defaults to 0, at every bind, so a changed
            // setting is picked up on the next rebind.
            subItemViewHolder.bind(this, i, ApiEngineHelper.getInstance().getIntValue("settings_theme", 0));
        }
    }

    @Override
    public MenuSubItemViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The holder is tied to the adapter and wraps the view inflated from getLayoutId.
        return new MenuSubItemViewHolder(view, flexibleAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_recycler_sub_item;
    }
}
