/*
 * True only when the whole string matches the platform's email address pattern.
 */
package com

import android.util.Patterns

fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
