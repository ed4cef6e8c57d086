/*
 * Exposes a single method that returns the path string for account requests.
 */
package ru.belrolia.riadata.settings.di.external;

public interface NetworkPathsProvider {
    String accountPath();
}
