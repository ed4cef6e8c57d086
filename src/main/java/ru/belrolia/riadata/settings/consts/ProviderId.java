/*
 * Enumerates the account providers that the repository and view model accept.
 */
package ru.belrolia.riadata.settings.consts;

public enum ProviderId {
    facebook,
    vkontakte,
    google,
    odnoklassniki,
    apple
}
