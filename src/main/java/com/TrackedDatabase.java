/*
 * Pairs a RoomDatabase with an initially empty set that compares members by reference identity
 * rather than equals. Two equal but distinct objects are therefore both kept.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class TrackedDatabase {
    public final RoomDatabase database;
    public final Set identitySet;

    public TrackedDatabase(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        Intrinsics.checkNotNullExpressionValue(set, "newSetFromMap(IdentityHashMap())");
        this.identitySet = set;
    }
}
