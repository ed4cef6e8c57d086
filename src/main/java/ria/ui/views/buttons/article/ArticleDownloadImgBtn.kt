/*
 * Hosts the Compose image-with-download-button UI inside a FrameLayout so it can be used from XML
 * layouts. Each instance builds its own ArticleMediaHost from Koin's global container and renders
 * ArticleImgWithDownloadBtnCompose with it; download and cancel just forward to the host's
 * initPlayer and pause.
 */
package ria.ui.views.buttons.article

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ArticleMediaHost
import africa.sputniknews.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import org.koin.core.context.GlobalContext
import ria.ui.viewmodels.article.ArticleImageDownloadViewModelDefault
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs

/**
 * View that shows an image with a download button.
 * Represented as [androidx.compose.ui.platform.ComposeView] with [ArticleImgWithDownloadBtnCompose].
 */
class ArticleDownloadImgBtn : FrameLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        setup(context)
    }

    /**
     * Property initializers run after super() but before a secondary constructor's body, so vm
     * already exists when setup captures it. GlobalContext.get() throws if Koin has not been
     * started, so this view can't be inflated before that.
     */
    val vm: ArticleMediaHost = ArticleImageDownloadViewModelDefault(
        GlobalContext.get().get<RiaCorePrefs>(),
        GlobalContext.get().get()
    )
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * to init view and compose element of [ArticleImgWithDownloadBtnCompose].
     */
    fun setup(context: Context) {
        // With attachToRoot true, the stub is added to this layout and inflate returns this
        // layout, so the lookup below searches its children.
        val dView = LayoutInflater.from(context).inflate(R.layout.compose_stub, this, true)
        val cView = dView.findViewById<ComposeView>(R.id.compose_view)
        cView.apply {
            // Keeps the composition alive across detach and disposes it only when the view tree's
            // lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ArticleImgWithDownloadBtnCompose(vm) }
        }
    }

    /**
     * Passes the image parameters and the open action to the VM.
     */
    fun download(
        aspRatio: Float,
        url: String,
        config: DisplayImageOptions,
        width: Int,
        height: Int,
        open: () -> Unit
    ) {
        vm.initPlayer(aspRatio, url, config, width, height, open)
    }

    /**
     * Pauses the VM.
     */
    fun cancel() {
        vm.pause()
    }
}
