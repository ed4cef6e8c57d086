/*
 * Four corner-rounding cases; all() returns a new array of them in declaration order.
 */
package ru.belrolia.shared.obsolete;

public enum CornerType {
    NoneRounded,
    TopRounded,
    BottomRounded,
    Rounded;

    public static final CornerType[] all() {
        return new CornerType[]{NoneRounded, TopRounded, BottomRounded, Rounded};
    }
}
