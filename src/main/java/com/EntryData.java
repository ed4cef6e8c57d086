package com;

/**
 * Entry registered with an EntryStore; callers use no members.
 */
public interface EntryData {
}
