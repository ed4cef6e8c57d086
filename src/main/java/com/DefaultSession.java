package com;

/**
 * Session with a no-argument constructor; DefaultSessionFactory creates it.
 */
public class DefaultSession implements Session {
}
