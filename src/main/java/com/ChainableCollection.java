package com;

/**
 * A collection whose add and remove operations return a collection.
 *
 * @see ReadableCollection
 * @see WritableCollection
 */
public interface ChainableCollection extends ReadableCollection, WritableCollection {
	/**
	 * Adds an element.
	 *
	 * @param obj the element to be added to the collection
	 * @return the resulting collection
	 */
	ChainableCollection added(Object obj);

	/**
	 * Removes an element.
	 *
	 * @param obj the element to be removed from the collection
	 * @return the resulting collection
	 */
	ChainableCollection removed(Object obj);
}
