/*
 * Binds a vertical stub row. It starts the image's frame animation and shows or hides the
 * date-time group according to the bound StubItemNewsList.
 */
package ru.belrolia.reader5.holder

import africa.sputniknews.R
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.BaseViewHolder3
import ru.belrolia.reader5.data.news.StubItemNewsList

class VerStubHolder(itemView: View) : BaseViewHolder3(itemView) {
    private val imageView: ImageView = itemView.findViewById<View>(R.id.stub_vert_image_view) as ImageView
    private val stubDateTime: LinearLayout = itemView.findViewById(R.id.stub_vert_time_group_view)

    fun onBind(articleShort: StubItemNewsList) {
        val drawable = imageView.drawable
        (drawable as AnimationDrawable).start()
        // GONE rather than INVISIBLE, so a stub without a date leaves no empty space for the time
        // group.
        if (articleShort.isShowDate) {
            stubDateTime.visibility = View.VISIBLE
        } else {
            stubDateTime.visibility = View.GONE
        }
    }
}
