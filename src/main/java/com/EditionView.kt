/*
 * Shows the editions from Edition.editions in a RecyclerView through an EditionAdapter and lets
 * the user confirm one. On attach it reads the theme and the stored edition id from
 * ApiEngineHelper, posts a DoChangeSelectedEditionItem that its own onEventMainThread handler
 * receives, and hands the list to the adapter. The select button writes the chosen id back to the
 * same "settings_selected_editions" key and posts DoCloseContentEdition. setTypeLaunch has to be
 * called before attach, because its value is only read in onAttachedToWindow.
 */
package com

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import de.greenrobot.event.EventBus

import africa.sputniknews.R
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.event.DoChangeSelectedEditionItem
import ru.belrolia.reader4.event.content_edition.DoCloseContentEdition
import ru.belrolia.reader5.data.language.Edition

/**
 * Edition picker screen. It builds its views on the first attach and its adapter on every attach, and listens for events
 * only while it is attached.
 */
class EditionView(context: Context) : RelativeLayout(context) {
    companion object {
        private val tag = EditionView::class.java.simpleName
    }

    private var selectButton: Button? = null
    private var selectButtonText: TextView? = null
    private var titleText: TextView? = null
    private var editionList: RecyclerView? = null
    private var titleGroup: View? = null
    private var selectButtonGroup: View? = null
    private var adapter: EditionAdapter? = null
    /**
     * Passed to each new adapter; the value 1 also hides the title and select-button groups, and
     * any other value leaves them shown.
     */
    private var typeLaunch: Int = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout is inflated only while there are no children, so attaching the same view
        // again reuses the existing layout instead of adding a second copy.
        val inflate = if (childCount == 0) inflate(context, R.layout.content_edition, this) else this

        // The check keeps a repeated attach from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val darkTheme = ApiEngineHelper.getInstance().getIntValue(
            "settings_theme",
            0
        )

        setBackgroundColor(ThemeColors.getWhiteOrBlackGray(context, darkTheme))

        titleText = inflate.findViewById(R.id.choose_edition_screen_title_text_view)
        titleText?.typeface = TypefaceProvider.getInstance().regularTypeface
        val colorAccent = ContextCompat.getColor(context, R.color.colorEdgeEffect)
        titleGroup = inflate.findViewById(R.id.choose_edition_screen_title_group)
        selectButtonGroup = findViewById(R.id.choose_edition_screen_select_button_group)
        selectButton = inflate.findViewById(R.id.choose_edition_screen_select_button)
        selectButton?.setOnClickListener { view -> onSelectButtonClick(view) }
        selectButtonText = inflate.findViewById(R.id.choose_edition_screen_select_button_text_view)

        // apply custom font
        selectButton?.let { button ->
            button.typeface = TypefaceProvider.getInstance().regularTypeface
            val states =
                ThemedColorStateFactory.createColorStateList(button.context, colorAccent)
            ViewCompat.setBackgroundTintList(button, states)
        }
        selectButtonText?.let { text ->
            text.typeface = TypefaceProvider.getInstance().mediumTypeface
        }

        editionList = findViewById(R.id.choose_edition_screen_list)
        editionList?.setHasFixedSize(true)
        editionList?.layoutManager = LinearLayoutManager(context, 1, false)
        // A new adapter is built on every attach, so a selection set through
        // restoreSelectedEdition before a re-attach is replaced by what the code below selects.
        adapter = EditionAdapter(context)
        adapter?.setTypeLaunch(typeLaunch)

        val defSelectedEdition = ApiEngineHelper.getInstance().getStringValue(
            "settings_selected_editions",
            ""
        )
        val selectedEdition = Edition.getEditionById(
            defSelectedEdition
        )
        val editions = Edition.editions
        var isEditionSelected = false
        // The stored edition counts as selected only if that same instance (identity, not
        // equality) is in Edition.editions, but it is posted as the selected item either way; when
        // the lookup gives null, ENEN is posted instead.
        selectedEdition?.let { edition ->
            for (packedEdition in editions) {
                if (packedEdition === edition) {
                    isEditionSelected = true
                }
            }
            DoChangeSelectedEditionItem(edition).post()
        } ?: DoChangeSelectedEditionItem(Edition.ENEN).post()
        // Falls back to the first edition when the stored one is missing or not in the list; an
        // empty editions list would throw here.
        if (!isEditionSelected) {
            adapter?.setSelectedEdition(editions[0])
        }
        adapter?.updateData(editions, darkTheme)
        editionList?.adapter = adapter
        adapter?.notifyDataSetChanged()

        if (1 == typeLaunch) {
            selectButtonGroup?.visibility = View.GONE
            titleGroup?.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onDetachedFromWindow()
    }

    /**
     * Nothing happens when there is no adapter or no selected edition; otherwise the id is saved
     * and committed before the close event is posted 150 ms later.
     */
    fun onSelectButtonClick(view: View) {
        val selectedItem: Edition? = adapter?.selectedEdition ?: return

        ApiEngineHelper.getInstance().putStringValue(
            "settings_selected_editions",
            selectedItem?.editionId
        )
        ApiEngineHelper.getInstance().commitStringDutyValues()
        DoCloseContentEdition().postDelayed(150L)
    }

    fun setTypeLaunch(typeLaunch: Int) {
        this.typeLaunch = typeLaunch
    }

    /**
     * Re-applies the stored edition to the current adapter; it does nothing before the first
     * attach or when the stored id matches no edition.
     */
    fun restoreSelectedEdition() {
        val edition: Edition? = Edition.getEditionById(
            ApiEngineHelper.getInstance().getStringValue(
                "settings_selected_editions",
                ""
            )
        )
        edition?.let { adapter?.setSelectedEdition(it) }
    }

    /**
     * EventBus calls this on the main thread while the view is attached, including for the event
     * posted from onAttachedToWindow; it is ignored when no adapter exists yet.
     */
    fun onEventMainThread(event: DoChangeSelectedEditionItem) {
        adapter?.let {
            it.setSelectedEdition(event.selectedEdition)
            titleText?.setText(R.string.choose_edition_title)
            selectButton?.setText(R.string.str_continue)
            selectButtonText?.setText(R.string.choose_edition_info)
        }
    }
}
