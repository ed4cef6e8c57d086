/*
 * Wraps a URLSpan and hands drawing to it, so color and underline match. onClick only calls the
 * fragment and never uses the span's address.
 */
package com

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * Stands in for a link of the chat's "sign in to write" text: a tap asks the comments list to
 * show its sign-in prompt instead of opening the address, while the link keeps its look.
 */
class CommentUrlSpan(private val urlSpan: URLSpan, private val fragment: CommentsListFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.showLoginRequired()
    }

    override fun updateDrawState(ds: TextPaint) {
        urlSpan.updateDrawState(ds)
    }
}
