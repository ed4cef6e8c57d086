/*
 * App-wide LiveData flag; its value stays null until some code sets it.
 */
package com

import androidx.lifecycle.MutableLiveData

/**
 * Whether the current screen was created by a rotation; base activities apply the rotation
 * setting again (ActivityRestarter) when it is not.
 */
object RotationHolder {
    val rotated = MutableLiveData<Boolean>()
}
