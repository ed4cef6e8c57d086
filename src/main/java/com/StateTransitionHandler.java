/*
 * Reads and replaces a current SnapshotRecord and combines three records into one.
 */
package com;

public interface StateTransitionHandler {
   SnapshotRecord getCurrent();

   void setCurrent(SnapshotRecord record);

   SnapshotRecord interpolate(SnapshotRecord first, SnapshotRecord second, SnapshotRecord third);
}
