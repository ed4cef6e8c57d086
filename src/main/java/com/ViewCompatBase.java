/*
 * Memberless abstract class whose only use is as a supertype.
 */
package com;

public abstract class ViewCompatBase {

}
