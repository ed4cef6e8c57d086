/*
 * Draws an article image preview at the host's aspect ratio and lays a full-size clickable layer
 * over it; the host's isPlaying flag picks which layer is shown and what a tap does.
 */
package ria.ui.views.buttons.article

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.ArticleMediaHost
import africa.sputniknews.R

/**
 * Shows the preview image with either a download button or a clickable overlay on top of it.
 */
@Composable
fun ArticleImgWithDownloadBtnCompose(vm: ArticleMediaHost) {
    val aspectRatio = vm.player.value
    // Modifier.aspectRatio requires a positive ratio, so player.value must be above zero or layout
    // throws.
    Box(
        Modifier
            .aspectRatio(aspectRatio)
            .fillMaxWidth()
    ) {
        val p = vm.preview.value
        // A null preview draws nothing underneath, but the overlay below is still placed and still
        // takes taps.
        p?.let {
            Image(
                modifier = Modifier.fillMaxSize(),
                bitmap = it,
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
        }
        // Box stacks its children in order, so this layer sits above the preview; when true, the
        // download drawable is fitted over the box and a tap calls resume.
        if (vm.isPlaying) {
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { vm.resume() },
                painter = painterResource(R.drawable.img_download_btn),
                contentDescription = "",
                contentScale = ContentScale.Fit
            )
        } else {
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { vm.listener?.let { it() } }
            )
        }
    }
}
