/*
 * Binds a horizontal stub row by starting its image's frame animation. The cast requires that
 * drawable to be an AnimationDrawable.
 */
package ru.belrolia.reader5.holder

import africa.sputniknews.R
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.BaseViewHolder3

class HorStubHolder(itemView: View) : BaseViewHolder3(itemView) {
    private val imageView: ImageView = itemView.findViewById<View>(R.id.stub_hor_image_view) as ImageView

    fun onBind() {
        val drawable = imageView.drawable
        (drawable as AnimationDrawable).start()
    }

}
