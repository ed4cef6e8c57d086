/*
 * Feeds a RecyclerView of catalog entries, creating a holder for each view type. An item is bound
 * only when its class matches the holder's class. The list is replaced as a whole through
 * setCatalogItems. Each bind hands the shared click listener and the screen width, measured once
 * at construction, to the holders that size themselves by it.
 */
package ru.belrolia.reader5.adapter

import africa.sputniknews.R

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.CatalogTitleBinding
import com.FallbackHolder
import com.ItemCatalogMultimediaBinding
import com.RubricItemBinding
import com.TriangleViewHolder

import kotlin.math.abs

import ru.belrolia.reader5.data.catalog.CatalogMultimediaItem
import ru.belrolia.reader5.data.catalog.CatalogRadioItem
import ru.belrolia.reader5.data.catalog.CatalogRubricItem
import ru.belrolia.reader5.data.catalog.CatalogTitleItem
import ru.belrolia.reader5.data.catalog.ICatalogItem
import ru.belrolia.reader5.holder.news.CatalogMultimediaHolder
import ru.belrolia.reader5.holder.news.CatalogRadioHolder
import ru.belrolia.reader5.holder.news.CatalogRubricHolder
import ru.belrolia.reader5.holder.news.CatalogTitleHolder
import ru.belrolia.sp21.ui.views.catalog.search.view.CatalogSearchAndFavoritesItem

class CatalogAdapter(val context: Context,
                     val feedOnClickListener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable. Direct changes need their own notify call, since only setCatalogItems
     * notifies.
     */
    val items = ArrayList<ICatalogItem>()
    /**
     * Shorter side of the real display in pixels, for example 1080 for a 1080x2340 screen in
     * either orientation. It stays 0 when the context is not an Activity, because that cast
     * failure is swallowed.
     */
    private var mScreenWidth: Int = 0

    init {
        try {
            val display = (context as Activity).windowManager.defaultDisplay
            val size = Point()
            display?.getRealSize(size)
            mScreenWidth = if (size.x < size.y) size.x else size.y
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int) = when {
        // Past the end it falls back to the base id. Otherwise it returns the absolute hash code,
        // widened to Long first, so hashes 5 and -5 both give the id 5.
        items.size <= position -> super.getItemId(position)
        else -> abs(items[position].hashCode().toLong())
    }

    /**
     * The item's own type picks the holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // A mismatched item and holder pair binds nothing, so the view keeps its recycled content.
        when {
            item is CatalogSearchAndFavoritesItem && holder is TriangleViewHolder -> {
                holder.triangleHelper.favoritesButton.setOnClickListener(feedOnClickListener)
                holder.onBind()
            }

            item is CatalogTitleItem && holder is CatalogTitleHolder -> {
                CatalogTitleHolder.setupLayoutParamsForItemTabletList(holder.binding.catalogTitleLayout, mScreenWidth)
                holder.onBind(item)
            }
            item is CatalogRubricItem && holder is CatalogRubricHolder -> {
                CatalogRubricHolder.setupLayoutParamsForItemTabletList(holder.binding.leftColumn, mScreenWidth)
                holder.setScreenWidth(mScreenWidth)
                holder.onBind(item, feedOnClickListener)
            }
            item is CatalogMultimediaItem && holder is CatalogMultimediaHolder -> {
                CatalogMultimediaHolder.setupLayoutParamsForItemTabletList(holder.binding.multimediaItemLayout, mScreenWidth)
                holder.setScreenWidth(mScreenWidth)
                holder.onBind(item, feedOnClickListener)
            }
            item is CatalogRadioItem && holder is CatalogRadioHolder -> {
                CatalogRadioHolder.setupLayoutParamsForItemTabletList(holder.itemView, mScreenWidth)
            }
            else -> {
            }
        }
    }

    /**
     * Types 4, 1, 2 and 5 map to the title, rubric, multimedia and search holders. Any other type
     * gets an empty fallback view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        4 -> CatalogTitleHolder(CatalogTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        1 -> CatalogRubricHolder(RubricItemBinding.inflateAndAttach(LayoutInflater.from(parent.context), parent, false))
        2 -> CatalogMultimediaHolder(ItemCatalogMultimediaBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false))
        5 -> TriangleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.sp21_catalog_item_search, parent, false)
        )
        else -> FallbackHolder(View(parent.context))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is CatalogRadioHolder) {
            holder.recycle()
        }
    }

    /**
     * Replaces every item and redraws the whole list, with no per-item change animations.
     */
    fun setCatalogItems(catalogItems: List<ICatalogItem>) = run {
        items.clear()
        items.addAll(catalogItems)
        notifyDataSetChanged()
    }
}
