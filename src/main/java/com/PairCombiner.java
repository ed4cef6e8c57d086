/*
 * Single-method interface combining two lists into a DeltaList.
 */
package com;

import java.util.List;

public interface PairCombiner {
    DeltaList combine(List old, List y);
}
