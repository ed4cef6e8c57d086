/*
 * One shared, empty Holder, created when the class loads and never replaced.
 */
package com;

/**
 * App-wide settings singleton. ExitClickListener only takes hold of it before the exit flag is
 * set; it carries no settings of its own.
 */
public final class AppSettings {
    public static final Holder instance = new Holder();

    public static final class Holder {
    }
}
