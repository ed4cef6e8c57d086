/*
 * Fragment page that shows the cover image of the current media item and hides its progress
 * indicator once that image finishes loading. The view binding is created in onCreateView and then
 * used by the flow collector started in onViewCreated, so collection must begin only after
 * inflation. Each emission from the shared media wrapper flow that carries non-null media starts
 * an image load of its square URL into the cover view.
 */
package ru.belrolia.sp21.ui.activity.player

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.PlayerPage0Binding
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.belrolia.radioSp21.audio.MediaWrapperStorageDefault
import ru.belrolia.reader5.util.ImageLoaderUtilsKt.getSquareUrl

class PlayerPage0 : Fragment() {

    private lateinit var binding: PlayerPage0Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlayerPage0Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        CoroutineScope(Dispatchers.Main).cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val intent = requireActivity().intent
        handleIntent(intent)

        // The map step runs only because launchIn collects the flow; collection is bound to the
        // view lifecycle scope, so it ends when the view is destroyed and binding writes stop with
        // it.
        MediaWrapperStorageDefault.getInstance().mediaWrapperFlow
            .map {
                // A null wrapper or null media skips the load, leaving the current cover and
                // progress state unchanged.
                it?.media?.let {
                    ImageLoader.getInstance().displayImage(getSquareUrl(it), binding.cover, object : SimpleImageLoadingListener() {
                        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                            // Progress is hidden only on successful completion; a failed or
                            // cancelled load leaves it visible.
                            binding.progress.visibility = View.GONE
                        }
                    })
                    it
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun handleIntent(intent: Intent) {
        CoroutineScope(Dispatchers.Main)
                .launch {
                    val extras = intent.extras
                }
    }
}
