/*
 * Fragment page that shows the current media item's description in a text view, with scaled font
 * styling applied once the view is created. The text is refreshed from the shared media wrapper
 * flow for as long as the view lifecycle lasts.
 */
package ru.belrolia.sp21.ui.activity.player

import africa.sputniknews.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.PlayerPage1Binding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import ru.belrolia.radioSp21.audio.MediaWrapperStorageDefault
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

class PlayerPage1 : Fragment() {

    private lateinit var binding: PlayerPage1Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlayerPage1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyScaledFont(binding.description, R.style.body)

        MediaWrapperStorageDefault.getInstance().mediaWrapperFlow
            .map {
                // A null wrapper or missing media sets the text to null, clearing the previous
                // description.
                binding.description.text = it?.media?.description
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
