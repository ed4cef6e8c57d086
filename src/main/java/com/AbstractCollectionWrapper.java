/*
 * An abstract base that adds nothing to Kotlin's AbstractCollection.
 */
package com;

public abstract class AbstractCollectionWrapper extends kotlin.collections.AbstractCollection {
}
