/*
 * A compound view for one reaction: an icon, a count label and a rounded background, inflated from
 * radio_sp21_view_reaction. Both constructors run initViews, so the lateinit fields are set before
 * bind can be called. bind takes its icon and label from ReactionUiHelper and picks colours from
 * the unit's type and isOn state.
 */
package ru.belrolia.radioSp21.reactions

import africa.sputniknews.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.ReactionUiHelper
import ru.belrolia.reader4.data.reaction.ReactionUnit
import ru.belrolia.reader5.ui.view.RoundedImageView

/**
 * Custom view for displaying single reaction unit
 * Use [ReactionUiHelper] to get icon and label for reaction
 */

class RadioSp21ReactionView : RelativeLayout {

    private lateinit var imageIcon: AppCompatImageView
    private lateinit var imageBg: RoundedImageView
    private lateinit var numberReaction: TextView

    /**
     * Public flag that this class neither reads nor changes.
     */
    var bubbledUp = false

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initViews(context)
    }

    fun bind(reaction: ReactionUnit) {
        imageIcon.setImageResource(ReactionUiHelper.getReactionIcon(reaction))
        numberReaction.text = ReactionUiHelper.getReactionLabel(reaction)

        // Only the type codes 5, 10, 20, 30, 40 and 50 are accepted; any other type throws.
        // RadioSp21ReactionsView sends only these codes here.
        val color: Int = when (reaction.type) {
            5 -> R.color.emoji_like
            10 -> R.color.emoji_haha
            20 -> R.color.emoji_wow
            30 -> R.color.emoji_sad
            40 -> R.color.emoji_angry
            50 -> R.color.emoji_dislike
            else -> throw Exception("not possible color")
        }
        // For example, type 20 with isOn true gets a label_on_tint label on an emoji_wow
        // background. With isOn false it gets a label_secondary label on a transparent background.
        if (reaction.isOn) {
            numberReaction.setTextColor(ContextCompat.getColor(context, R.color.label_on_tint))
            imageBg.setBackgroundColor(ContextCompat.getColor(context, color))
        } else {
            numberReaction.setTextColor(ContextCompat.getColor(context, R.color.label_secondary))
            imageBg.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        gravity = Gravity.CENTER
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.radio_sp21_view_reaction, this, true)
        numberReaction = findViewById(R.id.reaction_number)
        imageIcon = findViewById(R.id.reaction_image)
        imageBg = findViewById(R.id.reaction_background)
    }

    companion object
}
