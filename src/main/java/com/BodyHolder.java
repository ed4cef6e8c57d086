/*
 * Its one method, close, is what holders implement to release whatever they keep open.
 */
package com;

/**
 * A holder that keeps something open (a player, a web view, an ad) until its adapter closes it.
 */
public interface BodyHolder {
    void close();
}
