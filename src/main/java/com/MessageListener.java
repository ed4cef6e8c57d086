/*
 * Callback interface with one method that receives a single String.
 */
package com;

public interface MessageListener {
    void deliver(String str);
}
