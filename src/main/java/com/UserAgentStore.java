package com;

public abstract class UserAgentStore {
    public static String EMPTY = "";
}
