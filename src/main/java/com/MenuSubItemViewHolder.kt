/*
 * Binds one menu sub-item row in a FlexibleAdapter list and handles clicks on it. bind records the
 * position, stores the sub-item id in itemView.tag and its subTitle in url, then styles the row.
 * With no menu style it uses theme colors chosen by selection state. With a style it applies the
 * style's hex colors, background image, hidden flag, font size, alignment and family, and falls
 * back to theme colors when a color is missing or fails to parse. The click listener reads the
 * state that bind left behind, so bind must run before clicks act on the right row.
 */
package com

import africa.sputniknews.R
import android.animation.Animator
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nostra13.universalimageloader.core.ImageLoader
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.helpers.AnimatorHelper
import eu.davidea.viewholders.FlexibleViewHolder
import ru.belrolia.reader.activity.ArticleActivity
import ru.belrolia.reader.activity.FeedActivity
import ru.belrolia.reader4.event.feed.SelectedNewsTab
import ru.belrolia.reader5.util.ScreenUtils

class MenuSubItemViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
    /**
     * Written by bind and read by the click listener; before any bind a click checks position 0.
     */
    @JvmField
    var position: Int = 0
    val selectedView: View?
    val backgroundView: ImageView
    val titleView: TextView
    var url: String? = null

    /**
     * Zero dp, so an activated row gets no raised shadow.
     */
    override fun getActivationElevation(): Float = ScreenUtils.pxFromDp(itemView.context, 0.0f)

    init {
        selectedView = view.findViewById<View>(R.id.menu_recycler_sub_item_selected_view)
        // The layout may lack the selection marker, so it is nullable and starts hidden.
        if (selectedView != null)
            selectedView.visibility = View.GONE

        backgroundView = view.findViewById<View>(R.id.menu_recycler_sub_item_bg_view) as ImageView
        titleView = view.findViewById<View>(R.id.menu_recycler_sub_item_title) as TextView

        view.setOnClickListener {

            // A click on the already selected row does nothing.
            if (mAdapter.isSelected(position)) return@setOnClickListener

            // url takes priority over the tag, so a sub-item with a non-empty subTitle opens
            // externally and never becomes selected.
            if (!TextUtils.isEmpty(url)) {
                ShareHelper.openUrl(itemView.context, url!!)
                return@setOnClickListener
            }

            if (itemView.tag != null && itemView.tag is String) {
                // Clearing before toggling leaves at most one selected row, and the full refresh
                // rebinds the previously selected row so it loses its selected colors.
                mAdapter.clearSelection()
                mAdapter.toggleSelection(position)
                mAdapter.notifyDataSetChanged()

                val context = itemView.context
                if (context is FeedActivity) {
                    val id = itemView.tag as String
                    if (!TextUtils.isEmpty(id))
                        // An empty id skips the event, but handleBack still runs.
                        SelectedNewsTab(id).postDelayed(200)
                    context.handleBack()
                } else if (context is ArticleActivity) {
                    context.openFeed(itemView.tag as String)
                }
            }
        }
    }

    override fun scrollAnimators(animators: List<Animator>, position: Int, isSelected: Boolean) {
        // Rows fade in from alpha 0 while scrolling.
        AnimatorHelper.alphaAnimator(animators, itemView, 0f)
    }

    fun bind(pSubItem: MenuSubItem, position: Int, theme: Int) {
        val context = itemView.context

        this.position = position
        // Tag and url are reset on every bind because holders are reused for other sub-items.
        itemView.tag = pSubItem.id
        this.url = pSubItem.subTitle

        val selected = mAdapter.isSelected(this.position)

        titleView.text = pSubItem.title
        titleView.typeface = TypefaceProvider.getInstance().getTypeface()
        // Size and gravity are reset to defaults each bind; the styled branch only overrides them
        // when the style gives a value.
        titleView.textSize = 16.0f
        titleView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL

        titleView.visibility = View.VISIBLE

        if (pSubItem.menu == null) {
            // Clears an image left by a previous binding of this holder.
            backgroundView.setImageBitmap(null)
            if (selected) {
                backgroundView.setBackgroundColor(ThemeColors.getMenuItemSubitemSelectedBg(context, theme))
                titleView.setTextColor(ThemeColors.getMenuItemSubitemSelectedText(context, theme))
                selectedView?.visibility = View.VISIBLE
            } else {
                backgroundView.setBackgroundColor(ThemeColors.getMenuItemSubitemUnselectedBg(context, theme))
                titleView.setTextColor(ThemeColors.getMenuItemSubitemUnselectedText(context, theme))
                selectedView?.visibility = View.GONE
            }
        } else {
            val menu = pSubItem.menu
            selectedView?.visibility = if (selected) View.VISIBLE else View.GONE
            // set back ground color
            // set back ground image
            var colorSet = false

            // check background color
            if (menu?.background != null && !TextUtils.isEmpty(menu.background.color)) {
                // The color is stored without the leading '#', so "FF0000" becomes "#FF0000". A
                // parse failure leaves colorSet false, so the theme color is used; a parsed style
                // color ignores selection state.
                val colorString = "#" + menu.background.color
                try {
                    val color = Color.parseColor(colorString)
                    backgroundView.setBackgroundColor(color)
                    colorSet = true
                } catch (e: Exception) {}
            }
            if (!colorSet) {
                if (selected)
                    backgroundView.setBackgroundColor(ThemeColors.getMenuItemSubitemSelectedBg(context, theme))
                else
                    backgroundView.setBackgroundColor(ThemeColors.getMenuItemSubitemUnselectedBg(context, theme))
            }

            // set background image
            if (menu?.background != null && !TextUtils.isEmpty(menu?.background?.image)) {
                // The image is drawn over the background color set above.
                ImageLoader.getInstance().displayImage(menu?.background?.image, backgroundView)
            } else {
                // Cancelling stops a slow load from a previous binding from landing on this row.
                ImageLoader.getInstance().cancelDisplayTask(backgroundView)
                backgroundView.setImageBitmap(null)
            }


            // set font
            var fontColorSet: Boolean = false

            // The style "hidden", in any case, hides the title but keeps its space, and every
            // other font setting is skipped.
            if (menu?.font != null && "hidden".equals(menu.font.style, ignoreCase = true))
                titleView.visibility = View.INVISIBLE
            else {

                // check font color
                if (menu?.font != null && !TextUtils.isEmpty(menu.font.color)) {
                    val colorString = "#" + menu.font.color
                    try {
                        val color = Color.parseColor(colorString)
                        titleView.setTextColor(color)
                        fontColorSet = true
                    } catch (e: Exception) {}
                }

                if (!fontColorSet) {
                    if (selected)
                        titleView.setTextColor(ThemeColors.getMenuItemSubitemSelectedText(context, theme))
                    else
                        titleView.setTextColor(ThemeColors.getMenuItemSubitemUnselectedText(context, theme))
                }

                // check font size
                if (menu?.font != null && menu.font.size > 0) {
                    // setTextSize(float) takes sp; a size of 0 or less keeps the default 16.
                    titleView.setTextSize(menu.font.size.toFloat())
                }

                if (menu?.font != null && !TextUtils.isEmpty(menu.font.alignment)) {
                    val alignment = menu.font.alignment
                    // "left" or any unrecognised value keeps the left gravity set earlier in bind.
                    if ("right".equals(alignment, ignoreCase = true)) {
                        titleView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    } else if ("center".equals(alignment, ignoreCase = true)) {
                        titleView.gravity = Gravity.CENTER
                    }
                }

                // set font
                if ((menu?.font != null) && !TextUtils.isEmpty(menu.font.family)) {
                    // The default typeface is passed as the second argument alongside the style's
                    // family name.
                    titleView.setTypeface(TypefaceProvider.getInstance().getTypeface(menu.font.family, TypefaceProvider.getInstance().getDefaultTypeface()))
                }
            }
        }
    }

    companion object {
        const val viewType = 8
    }
}
