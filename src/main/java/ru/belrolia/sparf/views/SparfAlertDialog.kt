/*
 * Shows a confirmation dialog with a title, optional body text, an ok action and an optional
 * cancel action. The resource-id overload resolves its strings and passes them to the text
 * overload, which draws the dialog over a dimmed full-size backdrop. The cancel button and a
 * dismiss request both end in onDismiss; only the ok button calls onOk.
 */
package ru.belrolia.sparf.views

import africa.sputniknews.R
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ria.ui.views.styles.ComposeFontStyle

/**
 * Each id is resolved with stringResource during composition. A null cancelTextResId stays null,
 * which hides the cancel button.
 */
@Composable
fun SparfAlertDialog(
    @StringRes okTextResId: Int,
    @StringRes cancelTextResId: Int?,
    @StringRes titleTextResId: Int,
    contentText: String?,
    onOk: () -> Unit,
    onDismiss: () -> Unit
) {
    // contentText is passed through unchanged, so the caller supplies already-resolved body text,
    // or null for no body.
    SparfAlertDialog(
        okText = stringResource(okTextResId),
        cancelText = cancelTextResId?.let { stringResource(it) },
        titleText = stringResource(titleTextResId),
        contentText = contentText,
        onOk = onOk,
        onDismiss = onDismiss
    )
}

/**
 * Because clickable comes before padding in the button modifiers, the whole padded area of each
 * button responds to taps.
 */
@Composable
fun SparfAlertDialog(
    okText: String,
    cancelText: String?,
    titleText: String,
    contentText: String?,
    onOk: () -> Unit,
    onDismiss: () -> Unit
) {
    // The Box fills its parent and paints the semitransparent black color behind the centered
    // dialog, dimming whatever lies underneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_semitransparent)),
        contentAlignment = Alignment.Center
    ) {
        // The cancel action sits in the confirm slot and the ok action in the dismiss slot
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                if (cancelText != null)
                    SettingsText(
                        modifier = Modifier
                            .clickable { onDismiss() }
                            .clip(Dimens.dialogShape)
                            .padding(Dimens.dialogButtonPadding),
                        text = cancelText,
                        colorId = R.color.tint_primary,
                        style = ComposeFontStyle.Paragraph1Reg
                    )
            },
            dismissButton = {
                SettingsText(
                    modifier = Modifier
                        .clickable { onOk() }
                        .clip(Dimens.dialogShape)
                        .padding(Dimens.dialogButtonPadding),
                    text = okText,
                    colorId = R.color.tint_primary,
                    style = ComposeFontStyle.Paragraph1Reg
                )
            },
            title = {
                SettingsText(
                    text = titleText,
                    colorId = R.color.label_primary,
                    style = ComposeFontStyle.Header3
                )
            },
            text = {
                if (contentText != null) {
                    // The 20 dp top padding separates the body from the title. When contentText is
                    // null, the text slot composes nothing.
                    SettingsText(
                        modifier = Modifier.padding(top = 20.dp),
                        text = contentText,
                        colorId = R.color.label_primary,
                        style = ComposeFontStyle.Paragraph1Reg
                    )
                }
            },
            shape = Dimens.dialogShape,
            backgroundColor = colorResource(id = R.color.bg_secondary),
        )
    }
}
