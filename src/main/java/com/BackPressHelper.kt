/*
 * Pops the top back-stack entry of a FragmentActivity's support fragment manager and returns true.
 * A plain Activity or an empty back stack returns false.
 */
package com

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * Gives a screen's own fragments the first turn at the back key: a fragment put on the back stack
 * over the screen is taken off, and the key counts as handled.
 */
object BackPressHelper {

    @JvmStatic
    fun check(activity: Activity): Boolean {
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: return false
        if (fragmentManager.backStackEntryCount == 0) {
            return false
        }
        fragmentManager.popBackStack()
        return true
    }
}
