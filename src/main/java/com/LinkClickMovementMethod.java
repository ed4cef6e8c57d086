/*
 * Extends the link movement method so that a listener can intercept taps on URL spans before
 * default link handling. On a qualifying touch, it maps the touch point to a text offset, finds a
 * URLSpan at that offset and passes its URL to the listener. A true result consumes the event;
 * otherwise the superclass handles it. Initialization and focus changes place the selection at the
 * end of the text, logging any exception instead of throwing.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkClickMovementMethod extends LinkMovementMethod {
    /**
     * Asked on each qualifying touch over a link. Returning false lets the default behavior run.
     */
    public final OnLinkClickedListener listener;

    public interface OnLinkClickedListener {
        boolean onLinkClicked(String url);
    }

    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }

    @Override
    public void initialize(TextView textView, Spannable spannable) {
        if (spannable != null) {
            try {
                // Placing the selection at length puts the cursor after the last character.
                // Failures are logged and ignored.
                Selection.setSelection(spannable, spannable.length());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public void onTakeFocus(TextView widget, Spannable spannable, int i) {
        // For a direction that shares a bit with 130, the cursor moves only when the widget has no
        // layout yet. Otherwise nothing changes and focus is kept.
        if ((i & 130) != 0) {
            Intrinsics.checkNotNull(widget);
            if (widget.getLayout() == null) {
                try {
                    Intrinsics.checkNotNull(spannable);
                    Selection.setSelection(spannable, spannable.length());
                    return;
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    return;
                }
            }
            return;
        }
        // For all other directions, the cursor goes to the end and focus is dropped from the
        // widget.
        try {
            Intrinsics.checkNotNull(spannable);
            Selection.setSelection(spannable, spannable.length());
            if (widget != null) {
                widget.clearFocus();
            }
        } catch (Exception e2) {
            ErrorLogger.log(e2);
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(event, "event");
        // Only events whose action equals 1 are inspected; all others go straight to the
        // superclass.
        if (event.getAction() == 1) {
            // Subtracting padding and adding scroll converts the touch point into text-layout
            // space; for example, a tap at x 50 with left padding 10 and scroll 0 gives 40.
            int x = (((int) event.getX()) - widget.getTotalPaddingLeft()) + widget.getScrollX();
            int y = (((int) event.getY()) - widget.getTotalPaddingTop()) + widget.getScrollY();
            Layout layout = widget.getLayout();
            // Picks the line under y, then the character offset nearest x on that line. Spans are
            // queried at that single offset.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
            boolean z = spans != null;
            if (z) {
                // An empty span array means no link at that offset, so the touch falls through to
                // the superclass.
                if (z && spans.length == 0) {
                    z = false;
                }
                if (z) {
                    // When several spans cover the offset, only the URL of the first returned span
                    // is offered.
                    String url = spans[0].getURL();
                    if (this.listener.onLinkClicked(url)) {
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public LinkClickMovementMethod(OnLinkClickedListener onLinkClickedListener) {
        Intrinsics.checkNotNullParameter(onLinkClickedListener, "mOnLinkClickedListener");
        this.listener = onLinkClickedListener;
    }
}
