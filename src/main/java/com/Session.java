package com;

/**
 * Session type returned by DefaultSessionFactory; callers use no members.
 */
public interface Session {
}
