/*
 * Single-method callback that onCreate hands a SqliteDatabaseHandle.
 */
package com;

public interface ResponseCallback {
    void onCreate(SqliteDatabaseHandle db);
}
