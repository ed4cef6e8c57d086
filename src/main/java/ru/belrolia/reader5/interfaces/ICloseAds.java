/*
 * One no-argument callback, showStub, with no parameters or result.
 */
package ru.belrolia.reader5.interfaces;

public interface ICloseAds {
	void showStub();
}
