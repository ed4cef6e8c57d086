/*
 * Holds the corner shape and button padding that the sparf dialogs share.
 */
package ru.belrolia.sparf.views

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Sizes shared by the sparf dialogs.
 */
object Dimens {
    val dialogShape = RoundedCornerShape(8.dp)
    val dialogButtonPadding = 8.dp
}
