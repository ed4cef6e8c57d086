/*
 * No new task is asked for, so the started activity goes on top of this one's task. Finishing
 * after the start removes this one from the back stack.
 */
package com

import android.app.Activity
import android.content.Intent

/**
 * Starts the activity [cls] from this one; with [finish] set, this activity is closed too.
 */
fun Activity.open(cls: Class<out Activity>, finish: Boolean) {
    startActivity(Intent(this, cls))
    if (finish) {
        finish()
    }
}
