/*
 * Stores and returns a token string through a setter and getter pair.
 */
package ru.belrolia.riadata.settings.di.external;

public interface TokenProvider {
    void setToken(String token);

    String token();
}
