/*
 * onCreateView inflates the binding and installs its toolbar as the activity's action bar.
 * onViewCreated connects the list to a CatalogAdapter, feeds that adapter from the view model's
 * catalog, reacts to loading states and starts the first load. The saved position is read back on
 * every successful load and written on every pause, so the list and the prefs stay in step across
 * visits.
 */
package ru.belrolia.reader5.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.CatalogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.belrolia.reader5.adapter.CatalogAdapter
import ru.belrolia.reader5.listener.CatalogViewOnClickListener
import ru.belrolia.reader5.observer.CatalogViewModelObserver
import ru.belrolia.reader5.ui.viewmodel.CatalogViewModel
import ru.belrolia.riadata.settings.di.modules.bestPrefs
import ru.belrolia.riadata.settings.model.LoadingState

/**
 * The catalog tab: the handshake's sections as rubric and multimedia blocks. A tap on a feed opens
 * its article list (CatalogViewOnClickListener); the list position is kept in the prefs so the
 * catalog comes back where it was left, and the bottom bar resets it to the top.
 */
class CatalogFragment : Fragment() {

    private lateinit var binding: CatalogBinding
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Provided by the viewModel delegate and tied to this fragment, so it survives configuration
     * changes but not the fragment itself.
     */
    private val viewModel: CatalogViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CatalogBinding.inflate(inflater, container, false)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarBinding.spToolBar)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = CatalogAdapter(requireActivity(), CatalogViewOnClickListener())
        layoutManager = LinearLayoutManager(requireContext())
        binding.rubricsList.layoutManager = layoutManager
        binding.rubricsList.adapter = adapter
        // Retry hides the error view before reloading; a second failure shows it again only while
        // the list is still empty.
        binding.repeatLayout.setTryReloadClickListener {
            binding.repeatLayout.visibility = View.GONE
            viewModel.update()
        }
        viewModel.catalog.observe(viewLifecycleOwner, CatalogViewModelObserver(adapter))
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                LoadingState.Status.SUCCESS -> {
                    binding.repeatLayout.visibility = View.GONE
                    // The stored position is a string, and a missing or non-numeric value scrolls
                    // to 0. Every SUCCESS scrolls, so a reload within one visit jumps back to the
                    // position saved at the last pause.
                    layoutManager.scrollToPosition(bestPrefs().savedCatalogPos.toIntOrNull() ?: 0)
                }
                // A failure over a shown catalog keeps the catalog; an empty one gets the retry view.
                LoadingState.Status.FAILED -> if (adapter.itemCount == 0) {
                    binding.repeatLayout.displayFeedError()
                    binding.repeatLayout.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        // Runs each time the view is created, so returning to the tab reloads the catalog.
        viewModel.update()
    }

    override fun onPause() {
        super.onPause()
        // findFirstVisibleItemPosition gives NO_POSITION (-1) on an empty list; coerceAtLeast
        // turns that into 0, so the stored value is never negative.
        bestPrefs().savedCatalogPos = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0).toString()
    }
}
