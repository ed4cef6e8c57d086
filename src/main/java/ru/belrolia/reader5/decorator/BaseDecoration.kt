/*
 * Base RecyclerView item decoration with a helper that writes four margins into a child's layout
 * params and reapplies them.
 */
package ru.belrolia.reader5.decorator

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDecoration : RecyclerView.ItemDecoration() {
    // Задаёт отступы элемента через его RecyclerView.LayoutParams
    open fun setMargins(
        view: View,
        leftMargin: Int,
        rightMargin: Int,
        topMargin: Int,
        bottomMargin: Int
    ) {
        (view.layoutParams as RecyclerView.LayoutParams).apply {
            this.rightMargin = rightMargin
            this.leftMargin = leftMargin
            this.bottomMargin = bottomMargin
            this.topMargin = topMargin
            // Reassigning the params requests a new layout, so the changed margins take effect.
            view.setLayoutParams(this)
        }
    }
}
