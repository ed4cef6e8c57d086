/*
 * Lists five font size steps, S through XXL, with ordinals 0 to 4 in that order.
 */
package ru.belrolia.riadata.settings.consts;

public enum RiaFontSize {
    S,
    M,
    L,
    XL,
    XXL
}
