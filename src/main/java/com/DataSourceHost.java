/*
 * Extends Compose's Composition with operations for an item collection: adding, updating,
 * filtering, selection, listeners, refresh and reset. It holds no state itself, and
 * implementations decide how items are stored.
 */
package com;

import kotlin.jvm.functions.Function2;
import java.util.List;
import java.util.Set;

public interface DataSourceHost extends androidx.compose.runtime.Composition {

    public void invalidateAll();
    public void add(Object obj);
    public void bind(kotlin.jvm.functions.Function0 itemFactory);
    public void clearSelection();
    public boolean isEditable();
    public boolean isEmpty();
    public boolean containsAny(Set items);
    public void setFilter(androidx.compose.runtime.MovableContentState filter);
    public void setItems(List array);
    public void setListener(Function2 flowTransform);
    /**
     * setItems is overloaded, so a List and a Set resolve to separate methods.
     */
    public void setItems(Set items);
    public void update(Object obj);
    public void refresh();
    public void reset();

    /**
     * The host is passed explicitly, together with an index and a factory function.
     */
    public Object resolveItem(DataSourceHost host, int i, kotlin.jvm.functions.Function0 factory);
}
