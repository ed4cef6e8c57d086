package com;

/**
 * Pairs the transforms to and from vector form; implementations supply both.
 */
public interface TwoWayConverter {
   NodeTransform getFromVectorConverter();

   NodeTransform getToVectorConverter();
}
