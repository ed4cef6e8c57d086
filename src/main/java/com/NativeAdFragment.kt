/*
 * newInstance stores the ad wrapper's hash code and the position in the fragment's arguments under
 * "adWrapperHashCode" and "position". Android restores that Bundle when it recreates the fragment,
 * so both values survive.
 */
package com

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The pager page of an ad slot in the old article pager: it carries the hash code of the ad
 * wrapper it stands for and its position, and shows an empty page.
 */
class NativeAdFragment : Fragment() {
    companion object {
        fun newInstance(adWrapperHashCode: Int, position: Int): NativeAdFragment {
            val bundle = Bundle()
            bundle.putInt("adWrapperHashCode", adWrapperHashCode)
            bundle.putInt("position", position)
            val fragment = NativeAdFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
