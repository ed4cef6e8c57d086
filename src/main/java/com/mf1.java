/*
 * Provides three static getters, each forwarding to a static call on another class.
 */
package com;

public abstract class mf1 {

    public static final a33 ʻ() {
        return j23.ᐧ.ʻ();
    }

    public static final z23 ʼ() {
        return oh4.ʼ();
    }

    public static final d33 ʽ() {
        return b33.ᴵ.ʻ();
    }
}
