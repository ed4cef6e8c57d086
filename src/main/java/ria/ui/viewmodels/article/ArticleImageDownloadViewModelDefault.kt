/*
 * Holds Compose state for one article image and loads the bitmap with Universal Image Loader.
 * initPlayer must run first: it stores the URL, display options, size, starting alpha and open
 * callback, checks the URL, and may start a load. A successful load publishes the bitmap through
 * getPreview. pause drops the bitmap and resume reloads it. isPlaying reports whether a download
 * button should show, based on URL validity and the image-loading preference.
 */
package ria.ui.viewmodels.article

import android.graphics.Bitmap
import android.view.View
import android.webkit.URLUtil
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.ArticleMediaHost
import com.ArticleShowHandlerViewModel
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs

class ArticleImageDownloadViewModelDefault(
    private val riaBestPrefs: RiaCorePrefs,
    private val articleShowHandlerViewModel: ArticleShowHandlerViewModel
) : ArticleMediaHost {

    /**
     * Set by initPlayer and handed out unchanged by getListener.
     */
    private var openCallback: (() -> Unit)? = null

    private var imageUrl: String? = null
    private var displayOptions: DisplayImageOptions? = null
    val widthState: MutableState<Int> = mutableStateOf(0)
    val heightState: MutableState<Int> = mutableStateOf(0)
    private val alphaState: MutableState<Float> = mutableStateOf(1f)
    private val bitmapState: MutableState<ImageBitmap?> = mutableStateOf(null)
    val urlValidState: MutableState<Boolean?> = mutableStateOf(null)
    /**
     * Null means initPlayer has not run yet, so the result stays false until the URL is judged
     * invalid and image loading is off.
     */
    private val downloadButtonVisible: State<Boolean> = derivedStateOf {
        urlValidState.value == false && !riaBestPrefs.isLoadingImage()
    }

    /**
     * Clearing the bitmap empties the preview, and resume loads it again.
     */
    override fun pause() {
        bitmapState.value = null
    }

    override fun resume() {
        articleShowHandlerViewModel.handleShow()
        loadImage2()
    }

    override fun getPreview(): MutableState<ImageBitmap?> = bitmapState

    override fun getPlayer(): MutableState<Float> = alphaState

    /**
     * Uses the URL and options stored by initPlayer, so both are null before that call; only a
     * completed load with a non-null bitmap changes state, while failures and cancels leave it as
     * it was.
     */
    fun loadImage2() {
        ImageLoader.getInstance().loadImage(
            imageUrl,
            displayOptions,
            object : ImageLoadingListener {
                override fun onLoadingStarted(s: String?, view: View?) {
                }

                override fun onLoadingFailed(
                    s: String?,
                    view: View?,
                    failReason: FailReason?
                ) {
                }

                override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                    if (bitmap != null) {
                        // A forced load of a URL judged invalid flips this to true, which hides
                        // the download button.
                        urlValidState.value = true
                        bitmapState.value = bitmap.asImageBitmap()
                    }
                }

                override fun onLoadingCancelled(s: String?, view: View?) {
                }
            })
    }

    fun setOpenCallback(callback: (() -> Unit)?) {
        openCallback = callback
    }

    override fun initPlayer(
        startIndex: Float,
        url: String,
        config: DisplayImageOptions,
        videoWidth: Int,
        videoHeight: Int,
        open: () -> Unit
    ) {
        setOpenCallback(open)

        // Exposed through getPlayer as the image's alpha.
        alphaState.value = startIndex

        imageUrl = url
        displayOptions = config

        widthState.value = videoWidth
        heightState.value = videoHeight

        urlValidState.value = URLUtil.isValidUrl(url)

        // An invalid URL with image loading off skips the load, leaving urlValidState false so the
        // download button shows.
        if (riaBestPrefs.isLoadingImage() || urlValidState.value == true) {
            loadImage2()
        }
    }

    override fun isPlaying(): Boolean = downloadButtonVisible.value

    override fun getListener(): (() -> Unit)? = openCallback
}
