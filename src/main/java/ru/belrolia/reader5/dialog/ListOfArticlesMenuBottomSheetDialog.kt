/*
 * Bottom sheet offering two appearances for the main article list. Each button stores its mode
 * number (1 or 2) through feedPrefs, posts a ChangeMainFeedAppearanceEvent with the same number,
 * then closes the sheet. The peek height comes from a dimension resource, so the sheet first opens
 * at that size.
 */
package ru.belrolia.reader5.dialog

import africa.sputniknews.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.BaseBottomSheetDialog

import ru.belrolia.reader4.event.ChangeMainFeedAppearanceEvent
import ru.belrolia.riadata.settings.di.modules.feedPrefs

class ListOfArticlesMenuBottomSheetDialog : BaseBottomSheetDialog() {

    override fun getPeekHeight(): Int =
        requireContext().resources.getDimensionPixelSize(R.dimen.bottom_dialog_list_of_articles_menu_height)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_list_of_articles_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The mode is saved before the event is posted, so the choice is kept even if nothing is
        // listening for the event at that moment.
        view.findViewById<View>(R.id.firstButton).setOnClickListener {
            feedPrefs().setMenuMode(1)
            ChangeMainFeedAppearanceEvent(1).post()
            dismiss()
        }

        view.findViewById<View>(R.id.secondButton).setOnClickListener {
            feedPrefs().setMenuMode(2)
            ChangeMainFeedAppearanceEvent(2).post()
            dismiss()
        }
    }

    fun show(manager: FragmentManager) {
        super.show(manager, tag)
    }

    companion object {
        val TAG = "ListOfArticlesMenuBottomSheetDialog"
    }

}
