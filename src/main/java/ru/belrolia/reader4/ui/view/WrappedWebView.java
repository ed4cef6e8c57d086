/*
 * WebView built on LollipopFixedWebView; both XML constructors call setup() after the superclass
 * runs.
 */
package ru.belrolia.reader4.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import ru.belrolia.reader5.ui.LollipopFixedWebView;

public class WrappedWebView extends LollipopFixedWebView {
    private volatile boolean heightPending;
    /**
     * When run, loads a javascript: URL that passes document.body.offsetHeight to onNewHeight on a
     * page object named java. That object exists only if a JavaScript interface was added under
     * that name.
     */
    private Runnable heightUpdater = new Runnable() {
        @Override
        public void run() {
            WrappedWebView.this.loadUrl("javascript:window.java.onNewHeight(document.body.offsetHeight);");
        }
    };

    public WrappedWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setup();
    }

    @SuppressLint("NewApi")
    public WrappedWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setup();
    }

    public final void setup() {
    }

    private static final String TAG = WrappedWebView.class.getSimpleName();
}
