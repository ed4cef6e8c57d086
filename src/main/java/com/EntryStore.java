/*
 * Declares a contract for registering entry data and looking entries up by a string key into a raw
 * list.
 */
package com;

import java.util.List;

public interface EntryStore {
    List queryByKey(String str);

    void register(EntryData entryData);
}
