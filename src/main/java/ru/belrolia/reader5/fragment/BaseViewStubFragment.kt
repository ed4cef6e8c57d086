package ru.belrolia.reader5.fragment

import africa.sputniknews.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.fragment.app.Fragment

import ru.belrolia.radioSp21.views.ProgressViewBest

/**
 * Defers inflating the real layout until the fragment is visible to the user; until then only the
 * placeholder layout with a progress view exists.
 */
abstract class BaseViewStubFragment : Fragment() {

    private var mViewStub: ViewStub? = null
    abstract val viewStubLayoutResource: Int
    private var mSavedInstanceState: Bundle? = null

    /**
     * Called once the view stub has been inflated; views of the stub layout can be looked up in [inflatedView].
     *
     * @param inflatedView the root of the inflated layout
     * @param savedInstacneState the bundle passed to [onCreateView]
     */
    abstract fun onCreateViewAfterViewStubInflated(inflatedView: View, savedInstacneState: Bundle?)

    /**
     * Guards against inflating the stub twice, since both onCreateView and setUserVisibleHint can
     * trigger inflation.
     */
    private var hasInflated = false

    /**
     * The progress view stays visible until the stub content exists; a null root leaves it
     * untouched.
     */
    fun afterViewStubInflated(fragmentRootView: View?) {
        hasInflated = true
        if (fragmentRootView != null) {
            val progressView = fragmentRootView.findViewById<ProgressViewBest>(R.id.loadingProgressView)
            progressView.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentRootView = inflater.inflate(R.layout.fragment_viewstub, container, false)
        mViewStub = fragmentRootView.findViewById<View>(R.id.fragmentViewStub) as ViewStub
        mViewStub?.layoutResource = viewStubLayoutResource
        mSavedInstanceState = savedInstanceState
        // Inflates right away only when the fragment is already visible; otherwise
        // setUserVisibleHint does it later with the saved state stored above.
        if (userVisibleHint && !hasInflated) {
            onCreateViewAfterViewStubInflated(mViewStub!!.inflate(), mSavedInstanceState)
            afterViewStubInflated(fragmentRootView)
        }
        return fragmentRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next onCreateView builds a new stub, which still has to be inflated.
        mViewStub = null
        hasInflated = false
    }

    override fun onDetach() {
        super.onDetach()
        // Reset so a fragment re-attached later builds a fresh view and inflates again.
        hasInflated = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // mViewStub is null before onCreateView, so a visibility hint that arrives early is
        // ignored and onCreateView handles inflation instead.
        if (isVisibleToUser && mViewStub != null && !hasInflated) {
            onCreateViewAfterViewStubInflated(mViewStub!!.inflate(), mSavedInstanceState)
            afterViewStubInflated(view)
        }
    }
}
