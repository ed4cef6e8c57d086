/*
 * Shows a one-button traffic-saving alert while the view model's loadImagesDisabled value is true,
 * and calls onConfirm when OK is pressed.
 */
package ru.belrolia.sparf

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import africa.sputniknews.R
import com.ImageLoadingDisabledViewModel
import ru.belrolia.sparf.views.SparfAlertDialog

@Composable
fun ImageLoadingDisabledDlg(vm: ImageLoadingDisabledViewModel) {
    // The dialog stays composed as long as this flag reads true, and the empty onDismiss leaves it
    // unchanged here.
    if (vm.loadImagesDisabled.value) {
        SparfAlertDialog(
            okTextResId = R.string.chat_user_warn_screen_button_accept,
            cancelTextResId = null,
            titleTextResId = R.string.setting_name_load_images,
            contentText = stringResource(R.string.traffic_saving_tutorial),
            onOk = { vm.onConfirm() },
            onDismiss = {},
        )
    }
}
