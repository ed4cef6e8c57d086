/*
 * Builds a new DefaultSession on each call and returns it as a Session.
 */
package com;

public abstract class DefaultSessionFactory {
    public static final Session createDefaultSession() {
        return new DefaultSession();
    }
}
