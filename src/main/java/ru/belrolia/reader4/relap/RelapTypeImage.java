/*
 * Annotation type whose constants name the image formats a recommendation request can ask for.
 */
package ru.belrolia.reader4.relap;

public @interface RelapTypeImage {
    String STANDART = "standard";
    String WIDE = "wide";
    String ULTRAWIDE = "ultraWide";
    String SQUARE = "square";
    String VERTICAL = "vertical";
}
