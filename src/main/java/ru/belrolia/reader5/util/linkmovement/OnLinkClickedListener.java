/*
 * Callback that receives a clicked link's string and returns a boolean.
 */
package ru.belrolia.reader5.util.linkmovement;

public interface OnLinkClickedListener {
    boolean onLinkClicked(String str);
}
