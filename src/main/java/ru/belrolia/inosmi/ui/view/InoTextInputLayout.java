/*
 * Declares only the public constant $stable, set to 0, and has no behaviour.
 */
package ru.belrolia.inosmi.ui.view;

public final class InoTextInputLayout {

    public static final int $stable = 0;
}
