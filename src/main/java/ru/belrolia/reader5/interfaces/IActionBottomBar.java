/*
 * Callbacks for the five bottom-bar destinations, implemented by a hosting activity.
 */
package ru.belrolia.reader5.interfaces;

public interface IActionBottomBar {
	void onSelectedCatalog();

	void onSelectedMain();

	void onSelectedPopular();

	void onSelectedPodcasts();

	void onSelectedMore();
}
