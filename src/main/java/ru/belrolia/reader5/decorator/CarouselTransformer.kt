/*
 * Transforms ViewPager2 pages so that neighbouring pages peek beside the current one.
 */
package ru.belrolia.reader5.decorator

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.DeviceUtils

class CarouselTransformer : ViewPager2.PageTransformer {
    override fun transformPage(
        page: View,
        position: Float
    ) {
        val roomOffset = DeviceUtils.dpToPx(40)
        page.layoutParams = (page.layoutParams as ViewGroup.MarginLayoutParams).apply {
            rightMargin = roomOffset
        }
        // Each page gets a 40dp right margin and shifts 40dp per unit of position: position 1
        // moves 40dp left, and position 0 stays.
        page.translationX = -roomOffset * position
    }
}
