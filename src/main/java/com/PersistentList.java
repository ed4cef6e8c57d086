/*
 * Declares an immutable list whose add, remove, set and filter operations each return a
 * PersistentList. It also declares a mutable Builder that collects edits and turns them back into
 * a PersistentList with build.
 */
package com;

import kotlin.jvm.functions.Function1;
import java.util.Collection;
import java.util.List;

public interface PersistentList extends androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableList, androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableCollection {

    /**
     * The Builder is a normal mutable List, and build produces the persistent result from its
     * current contents.
     */
    interface Builder extends List, Collection, kotlin.jvm.internal.markers.KMutableCollection, MutableListMarker {
        PersistentList build();
    }

    PersistentList addAt(int i, Object obj);

    PersistentList addElement(Object obj);

    PersistentList addElements(Collection collection);

    Builder builder();

    PersistentList filter(Function1 nodeTransform);

    PersistentList removeElement(Object obj);

    PersistentList removeElements(Collection collection);

    PersistentList removeAt(int i);

    PersistentList setAt(int i, Object obj);
}
