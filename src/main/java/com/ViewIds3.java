package com;

/**
 * Ids have no initializer, so each reads 0 until assigned.
 */
public abstract class ViewIds3 {
    public static int id1;
    public static int id2;
    public static int id3;
    public static int id4;
    public static int id5;
    public static int id6;
}
