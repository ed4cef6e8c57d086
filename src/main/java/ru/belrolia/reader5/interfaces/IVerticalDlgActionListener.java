/*
 * One no-argument callback, onAction, with no parameters or result.
 */
package ru.belrolia.reader5.interfaces;

public interface IVerticalDlgActionListener {
    void onAction();
}
