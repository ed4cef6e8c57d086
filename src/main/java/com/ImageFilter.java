/*
 * Declares two operations returning ImageData: applying a FilterSet.Filter to a source, and
 * applying an alpha value with a clear flag.
 */
package com;

public interface ImageFilter {
    ImageData applyFilter(ImageData src, FilterSet.Filter filter);
    ImageData applyAlpha(ImageData input, float alpha, boolean clear);
}
