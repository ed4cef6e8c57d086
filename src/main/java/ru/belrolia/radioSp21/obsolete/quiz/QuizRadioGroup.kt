/*
 * Builds quiz answer rows inside a LinearLayout, one row per addAnswer call, choosing an image row
 * or a text row for each answer. Every row carries its questionId as the view tag and shares one
 * click listener. setOnButtonClickListener applies that listener to rows already added and stores
 * it for later ones, so it may be called before or after the answers are added.
 */
package ru.belrolia.radioSp21.obsolete.quiz

import africa.sputniknews.R

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.MediaRequestBuilder
import com.QuizAdapter
import com.ViewSize
import com.nostra13.universalimageloader.core.ImageLoader

import ru.belrolia.reader4.data.article.AnswerItem
import ru.belrolia.reader5.listener.imageloader.ExternalImageLoadingListener
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.shared.obsolete.CornerType

/**
 * Radiobutton group for answers, possible both text and images
 *
 */

class QuizRadioGroup(aContext: Context, aAttrs: AttributeSet)
    : LinearLayout(aContext, aAttrs) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var onButtonClickListener: View.OnClickListener? = null

    fun setOnButtonClickListener(aListener: View.OnClickListener) {
        onButtonClickListener = aListener
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener(aListener)
        }
    }

    /**
     * Builds one answer row. When the current question is of type "image", or the answer has a
     * cover but no text, an image row is used; otherwise a text row. This requires QuizAdapter.state
     * and its current question to be non-null.
     */
    fun addAnswer(answerItem: AnswerItem, questionId: Int, keyAnswerImg: ViewSize) {
        var v: View
        val state = QuizAdapter.state
        val item = state!!.currentQuestion

        if ("image" == item!!.type || isImageOnly(answerItem)) {
            v = inflater.inflate(R.layout.quiz_answer_radio_button_img, null)
            // The same request key serves as the image source and is passed to the loading
            // listener, along with rounded corners and the size's minValue as an integer.
            val keyImg = MediaRequestBuilder.buildMediaRequest(keyAnswerImg, answerItem.cover)
            val listener = ExternalImageLoadingListener(CornerType.Rounded, keyImg,
                    keyAnswerImg.minValue.toInt(), 1, 1)
            ImageLoader.getInstance().displayImage(keyImg,
                    v.findViewById<View>(R.id.answerImg) as ImageView,
                    ImageLoaderHelper.instance.configSocialImage, listener)
        } else {
            // Text rows show the answer text in the scaled paragraph_1_chat style.
            v = inflater.inflate(R.layout.quiz_answer_radio_button_txt, null)
            val view = v.findViewById<View>(R.id.radioBtn) as TextView
            view.text = answerItem.text
            applyScaledFont(view, R.style.paragraph_1_chat)
        }

        // A click listener receives only the clicked row, so the tag is what carries the question
        // id to it.
        v.tag = questionId
        // This is null if no listener has been set yet; a later setOnButtonClickListener fills it
        // in.
        v.setOnClickListener(onButtonClickListener)
        addView(v, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * True only when the text is empty or null and a cover exists: text "" with a cover gives
     * true, and text "Yes" with a cover gives false.
     */
    fun isImageOnly(answerItem: AnswerItem): Boolean {
        return TextUtils.isEmpty(answerItem.text) && answerItem.cover != null
    }

}
