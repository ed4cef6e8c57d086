/*
 * Wraps `BaseTextEdit` as an email field that fixes the keyboard type to Email and the symbol
 * limit to 70. It forwards the label, the caller-owned text state, the read-only flag, the IME
 * action and the done callback unchanged. The IME action defaults to Next.
 */
package ru.belrolia.radioSp21.compose.edittext

import androidx.annotation.StringRes
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

@Composable
fun TextEditEmail(
    @StringRes labelResId: Int,
    text: MutableState<String>,
    modifier: Modifier = Modifier.fillMaxWidth(),
    isReadOnly: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    onDone: () -> Unit = {}
) {
    // The caller's modifier is full width by default and is extended with `focusable(false)`
    // before it is handed to `BaseTextEdit`.
    val newModifier = modifier
        .focusable(false)

    // Input is limited to 70 characters.
    BaseTextEdit(
        modifier = newModifier,
        labelResId = labelResId,
        text = text,
        keyboardType = KeyboardType.Email,
        isReadOnly = isReadOnly,
        imeAction = imeAction,
        maxSymbols = 70,
        onDone = onDone
    )
}
