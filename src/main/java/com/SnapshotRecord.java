/*
 * Base of a singly linked chain of snapshot records, each stamped with a snapshot id. The
 * constructor takes the id of the current snapshot. Subclasses must implement create, which makes
 * a new record, and assign, which takes values from another record.
 */
package com;

import androidx.compose.runtime.snapshots.SnapshotKt;

public abstract class SnapshotRecord {

    public SnapshotRecord next;
    public int snapshotId;

    public SnapshotRecord() {
        // Reads the current snapshot at construction, so a record is stamped with the snapshot
        // active on the thread that builds it.
        this.snapshotId = SnapshotKt.currentSnapshot().getId();
    }

    public final SnapshotRecord getNext() {
        return this.next;
    }

    public final int getSnapshotId() {
        return this.snapshotId;
    }

    public final void setNext(SnapshotRecord snapshotRecord) {
        this.next = snapshotRecord;
    }

    public final void setSnapshotId(int i) {
        this.snapshotId = i;
    }

    public abstract void assign(SnapshotRecord snapshotRecord);

    public abstract SnapshotRecord create();
}
