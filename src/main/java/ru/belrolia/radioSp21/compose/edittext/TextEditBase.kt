/*
 * Draws a labelled text field whose value lives in a caller-owned MutableState, with a hint or
 * error line under it. Each edit passes through a length check before it is written back to that
 * state, so the caller sees only accepted text. Error styling depends on both showError and the
 * current text. Focus is tracked so that Back first leaves the field. For password input, an
 * overlaid icon switches off the mask only while a finger holds it.
 */
package ru.belrolia.radioSp21.compose.edittext

import africa.sputniknews.R
import android.view.MotionEvent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fontParamsOf
import com.textStyleOf
import ria.ui.views.styles.ComposeFontStyle
import ru.belrolia.radioSp21.compose.SettingsTextIcon
import ru.belrolia.reader4.ReaderApp

/**
 * A maxSymbols of 0 means no length limit. Both the Done and the Next IME actions invoke onDone.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BaseTextEdit(
    modifier: Modifier = Modifier,
    labelResId: Int? = null,
    text: MutableState<String>,
    errResId: Int? = null,
    showError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isReadOnly: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    singleLine: Boolean = true,
    msgInfo: String? = null,
    maxSymbols: Int = 0,
    onDone: () -> Unit = {}
) {

    // Copies the surrounding colors with primary and secondary replaced by app resources, and
    // keeps the surrounding typography and shapes.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = colorResource(id = R.color.tint_primary),
            secondary = colorResource(id = R.color.error)
        ),
        typography = MaterialTheme.typography,
        shapes = MaterialTheme.shapes
    ) {
        val focusManager = LocalFocusManager.current

        // An empty field never shows the error state, even with showError set: showError = true
        // and text "" gives false, while text "a" gives true.
        val hasError = showError && !text.value.isNullOrEmpty()

        // This is plain remember, so it is not restored after recreation and the password comes
        // back masked.
        val passVisible = remember { mutableStateOf(false) }

        // Saved across recreation and kept in step by the field's onFocusChanged callback, so the
        // Back handler below stays tied to real focus.
        var isFocused = rememberSaveable { mutableStateOf(false) }

        val keyboardManager = LocalSoftwareKeyboardController.current

        // While the field has focus, Back clears focus with force = true and hides the keyboard
        // instead of leaving the screen. That turns isFocused false and disables this handler, so
        // the next Back goes to the normal handling.
        BackHandler(enabled = isFocused.value) {
            focusManager.clearFocus(true)
            keyboardManager?.hide()
        }
        // The caller's modifier is used here and is also given to the TextField below.
        Column(
            modifier.padding(horizontal = dimensionResource(id = R.dimen.settings_horizontal_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(Modifier) {
                // An edit is accepted only if it keeps the length within maxSymbols, and longer
                // input is dropped whole, not trimmed. With maxSymbols = 5, "abcde" is stored, but
                // typing or pasting to "abcdef" leaves the state at "abcde". Read-only also
                // disables the field. Done clears focus before calling onDone, while Next calls
                // onDone and then moves focus down.
                TextField(
                    value = text.value,
                    onValueChange = { if (maxSymbols != 0 && it.length <= maxSymbols || maxSymbols == 0) text.value = it },
                    modifier = modifier
                        .onFocusChanged { isFocused.value = it.isFocused },
                    enabled = isReadOnly.not(),
                    readOnly = isReadOnly,
                    textStyle = textStyleOf(
                        ReaderApp.getInstance(),
                        fontParamsOf(ComposeFontStyle.Paragraph1Reg),
                        ComposeFontStyle.Paragraph1Reg,
                        R.color.font
                    ),
                    label = {
                        Text(
                            labelResId?.let { stringResource(id = it) } ?: "",
                            color = colorResource(id = R.color.secondary_font),
                            style = textStyleOf(
                                ReaderApp.getInstance(),
                                fontParamsOf(ComposeFontStyle.Paragraph1Reg),
                                ComposeFontStyle.Paragraph1Reg,
                                R.color.secondary_font
                            )
                        )
                    },
                    placeholder = {},
                    isError = hasError,
                    // A password stays masked unless the visibility icon is being held
                    visualTransformation = if (!passVisible.value && keyboardType == KeyboardType.Password)
                        PasswordVisualTransformation()
                    else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = keyboardType,
                        imeAction = imeAction
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                            onDone()
                        },
                        onNext = {
                            onDone()
                            focusManager.moveFocus(FocusDirection.Down)
                        }
                    ),
                    singleLine = singleLine,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = colorResource(id = R.color.tint_primary),
                        focusedIndicatorColor = colorResource(id = R.color.tint_primary),
                        unfocusedIndicatorColor = colorResource(id = R.color.stroke_secondary)
                    )
                )

                // The icon appears only for password input that already has text. Because it sits
                // in the same Box and is aligned to the end, it lies over the field's trailing
                // edge.
                if (keyboardType == KeyboardType.Password && text.value.isNotEmpty()) {
                    SettingsTextIcon(
                        id = R.drawable.pass_visibility,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .pointerInteropFilter {
                                // A first or additional pointer going down reveals the password,
                                // and a pointer going up masks it again. Other actions, such as a
                                // move or a cancel, leave the current visibility as it is.
                                when (it.action) {
                                    MotionEvent.ACTION_DOWN -> {
                                        passVisible.value = true
                                    }
                                    MotionEvent.ACTION_POINTER_DOWN -> {
                                        passVisible.value = true
                                    }
                                    MotionEvent.ACTION_UP -> {
                                        passVisible.value = false
                                    }
                                    MotionEvent.ACTION_POINTER_UP -> {
                                        passVisible.value = false
                                    }
                                }
                                // Returning true consumes every touch on the icon, so the touches
                                // do not reach the field underneath.
                                true
                            },
                    )
                }
            }
            // The error text wins only when hasError holds and an errResId is given. Otherwise a
            // non-blank msgInfo is shown, and failing that an empty string. With msgInfo present,
            // the colour follows showError rather than hasError: showError = true with an empty
            // field shows msgInfo in the error colour, while the field itself shows no error.
            Text(
                text = if (hasError && errResId != null) stringResource(id = errResId)
                else if (!msgInfo.isNullOrBlank()) msgInfo else "",
                modifier = Modifier.padding(start = 16.dp),
                textAlign = TextAlign.Center,
                style = if (!msgInfo.isNullOrBlank()) textStyleOf(
                    ReaderApp.getInstance(),
                    fontParamsOf(ComposeFontStyle.Paragraph1Reg),
                    ComposeFontStyle.Paragraph3Reg,
                    if (showError) R.color.error else R.color.tint_primary
                )
                else textStyleOf(
                    ReaderApp.getInstance(),
                    fontParamsOf(ComposeFontStyle.Paragraph1Reg),
                    ComposeFontStyle.Paragraph3Reg,
                    R.color.secondary_font
                )
            )
        }
    }
}
