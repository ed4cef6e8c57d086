/*
 * Supplies the file name that AppPrefsProviderImpl passes to getSharedPreferences.
 */
package ru.belrolia.riadata.core.di.external;

public interface SharedPrefsNameProvider {
    String getSharedPrefName();
}
