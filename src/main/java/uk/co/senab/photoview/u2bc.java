/*
 * Declares an interface with no members in this package.
 */
package uk.co.senab.photoview;

public interface u2bc {
}
