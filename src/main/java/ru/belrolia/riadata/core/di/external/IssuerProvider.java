/*
 * Supplies a single issuer string to whatever depends on this interface.
 */
package ru.belrolia.riadata.core.di.external;

public interface IssuerProvider {
    String getIssuer();
}
