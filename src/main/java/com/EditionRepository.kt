/*
 * Callback-based contract with one method; results arrive through EditionsCallback.
 */
package com

/**
 * Loads the editions the user can pick from and hands them to the callback.
 */
interface EditionRepository {
    fun getEditionsModel(callback: EditionsCallback)
}
