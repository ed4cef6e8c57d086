/*
 * Maps a reaction's numeric type to its drawable, its highlight colour and its server code through
 * three parallel when blocks. The aliases only forward to these, so a new type must be added to
 * every block.
 */
package com

import africa.sputniknews.R

import android.view.View
import androidx.core.content.ContextCompat
import ru.belrolia.reader4.data.reaction.ReactionUnit

/**
 * What a reaction looks like and how it is named to the server, by its type: 5 like, 10 haha,
 * 20 wow, 30 sad, 40 angry, 50 dislike (an unknown type shows as like and has no code).
 */
object ReactionUiHelper {

    /**
     * Type 5 has no branch of its own and falls to else, which is the drawable any unknown type
     * also gets.
     */
    fun getIcon(reaction: ReactionUnit): Int = when (reaction.type) {
        10 -> R.drawable.ic_haha_emoji
        20 -> R.drawable.ic_wow_emoji
        30 -> R.drawable.ic_sad_emoji
        40 -> R.drawable.ic_angry_emoji
        50 -> R.drawable.ic_dislike_emoji
        else -> R.drawable.ic_like_emoji
    }

    fun getIconRes(reaction: ReactionUnit): Int = getIcon(reaction)

    fun getReactionIcon(reaction: ReactionUnit): Int = getIcon(reaction)

    /**
     * The count shown under the icon.
     */
    fun getLabel(reaction: ReactionUnit): String = reaction.number.toString()

    fun getReactionLabel(reaction: ReactionUnit): String = getLabel(reaction)

    /**
     * The reaction's own colour when it is the user's choice, the plain stroke colour otherwise.
     */
    fun applyIconState(reaction: ReactionUnit, view: View) {
        // An unselected reaction always gets the stroke colour whatever its type; for example,
        // type 30 gives emoji_sad only while isOn is true.
        val colorRes = if (!reaction.isOn) R.color.stroke else when (reaction.type) {
            10 -> R.color.emoji_haha
            20 -> R.color.emoji_wow
            30 -> R.color.emoji_sad
            40 -> R.color.emoji_angry
            50 -> R.color.emoji_dislike
            else -> R.color.emoji_like
        }
        // The colour resource is loaded as a drawable and replaces the whole background.
        view.background = ContextCompat.getDrawable(view.context, colorRes)
    }

    fun bindBackground(reaction: ReactionUnit, view: View) = applyIconState(reaction, view)

    /**
     * The reaction's name in the reactions API ("like", "haha" ...), empty for an unknown type.
     */
    fun getReactionCode(reaction: ReactionUnit): String = when (reaction.type) {
        // Here 5 needs its own branch, because else must give the empty code that makes
        // ReactionSendTask send nothing.
        5 -> "like"
        10 -> "haha"
        20 -> "wow"
        30 -> "sad"
        40 -> "angry"
        50 -> "dislike"
        else -> ""
    }
}
