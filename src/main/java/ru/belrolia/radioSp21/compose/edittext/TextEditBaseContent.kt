/*
 * Holds one private composable lambda that renders an empty `Text`.
 */
package ru.belrolia.radioSp21.compose.edittext

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private val content: @Composable () -> Unit = { Text(text = "") }
