/*
 * Receives the string tag of a selected top tab as a feed.
 */
package ru.belrolia.reader5.interfaces;

public interface IActionTopBar {
	void onTopTabAction(String feed);
}
