/*
 * Builds the tech support form as a Compose screen backed by a TechSupportViewModel that holds the
 * email, message and characters-left state. Edits flow into the view model's state objects, and
 * the view model's checks decide whether the message is editable and whether sending is allowed. A
 * ConstraintLayout pins the send button to the bottom and gives the rest of the height to a
 * scrolling column that holds the fields. The request is sent either by the button or by the
 * keyboard's Send action on the message field.
 */
package ru.belrolia.radioSp21.settings.support

import africa.sputniknews.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.TechSupportViewModel
import com.buttonBottomPadding
import ru.belrolia.radioSp21.compose.SettingsTextButton
import ru.belrolia.radioSp21.compose.edittext.BaseTextEdit
import ru.belrolia.radioSp21.compose.edittext.TextEditEmail

/** Tech support form: scrollable email and message fields above a send button. */
@Composable
fun SettingsTechSupport(vm: TechSupportViewModel) {
    // The button's enabled flag and the keyboard Send action both follow isDataValid, so neither
    // sends invalid data. The message field is read-only while user edits are not enabled.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.background_other)),
        content = {
            val scrollState = rememberScrollState()
            val (contentRef, bottomRef) = createRefs()

            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .constrainAs(contentRef) {
                        // These links stretch the column from the parent's top down to the
                        // button's top, so the column ends where the button begins.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(bottomRef.top)
                        // With fillToConstraints, the column's height equals the gap above the
                        // button. The scroll therefore happens inside that gap instead of the
                        // content growing under the button.
                        height = Dimension.fillToConstraints
                    }
            ) {
                // This spacer adds a fixed gap above the first field. Being inside the scrolling
                // column, it scrolls away with the content.
                Spacer(modifier = Modifier.height(20.dp))
                // The email field reads and writes vm.emailState directly, so its value is
                // available to the view model's validity check.
                TextEditEmail(
                    labelResId = R.string.settings_feedback_email_placeholder,
                    vm.emailState,
                )
                // The empty-message error is passed only while the message is empty; BaseTextEdit
                // shows errors only on a field with text, so this line stays hidden.
                BaseTextEdit(
                    errResId = if (vm.messageState.value.isEmpty()) R.string.rate_disadvantages_alert_message else null,
                    text = vm.messageState,
                    modifier = Modifier.fillMaxWidth(),
                    isReadOnly = !vm.isUserEditEnabled(),
                    imeAction = ImeAction.Send,
                    keyboardType = KeyboardType.Text,
                    onDone = { if (vm.isDataValid()) vm.sendRequest() },
                    msgInfo = vm.symbolsLeftState.value,
                    maxSymbols = 500,
                    singleLine = false
                )
            }
            SettingsTextButton(
                onClick = { vm.sendRequest() },
                modifier = Modifier
                    .background(Color.White)
                    .padding(bottom = buttonBottomPadding())
                    .constrainAs(bottomRef) {
                        // The button spans the parent's width and sits on its bottom edge. Its top
                        // is the anchor that ends the column above it. Because background comes
                        // before padding in the modifier chain, the bottom padding area is also
                        // painted white.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }, textId = R.string.feedback_hint_4, enabled = vm.isDataValid()
            )
        }
    )
}
