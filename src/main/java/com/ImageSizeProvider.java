/*
 * Declares two methods that each map an int argument to an int array, one for a size and one for a
 * scale.
 */
package com;

public interface ImageSizeProvider {

    int[] computeSize(int itemClicked);

    int[] computeScale(int itemClicked);
}
