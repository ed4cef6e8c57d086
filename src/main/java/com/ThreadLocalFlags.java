package com;

//
//                 THREAD-LOCAL-FLAGS
//
//            Four thread-local slots and a disabled flag

public abstract class ThreadLocalFlags {

    public static final ThreadLocal[] threadLocals = new ThreadLocal[4];

    static {

        // initialize array
        for (int i = 0; i < threadLocals.length; i++)
            threadLocals[i] = new ThreadLocal();
    }

    public static final boolean enabled = false;

    /**
     * enabled is a compile-time false constant, so this always returns false.
     */
    public static final boolean isEnabled(){
        return enabled;
    }
}
