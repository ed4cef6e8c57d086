/*
 * Holds only an AuthError list that may be null, like AuthResp's errors.
 */
package ru.belrolia.riadata.settings.model

data class UserRespErrBody (
    val errors: List<AuthError>?
)
