/*
 * Base for events sent through the default greenrobot EventBus: posted at once, posted as sticky,
 * or posted after a delay on the handler from ReaderApp. Each instance keeps at most one pending
 * delayed runner of its own, and any later post call on that instance cancels it first.
 * postDelayedOnce instead shares a single runner across all events.
 */
package ru.belrolia.reader4.event;

import de.greenrobot.event.EventBus;
import com.PostEventRunnable;

import ru.belrolia.reader4.ReaderApp;

public abstract class BaseEvent {

	private PostEventRunnable runner;
	/**
	 * This field is static, so a postDelayedOnce call from any event cancels the one scheduled
	 * earlier by any other event.
	 */
	private static PostEventRunnable s_runner;

	public void post() {
		if (runner != null) {
			ReaderApp.getInstance2().getMainHandler().removeCallbacks(runner);
			runner = null;
		}
		EventBus.getDefault().post(this);
	}

	public void postSticky() {
		if (runner != null) {
			ReaderApp.getInstance2().getMainHandler().removeCallbacks(runner);
			runner = null;
		}
		EventBus.getDefault().postSticky(this);
	}

	public void postDelayed(long delayMillis) {
		if (runner != null) {
			ReaderApp.getInstance2().getMainHandler().removeCallbacks(runner);
			runner = null;
		}
		runner = new PostEventRunnable(this);
		ReaderApp.getInstance2().getMainHandler().postDelayed(runner, delayMillis);
	}

	public void postDelayedOnce(long delayMillis) {
		if (s_runner != null) {
			ReaderApp.getInstance2().getMainHandler().removeCallbacks(s_runner);
			s_runner = null;
		}
		s_runner = new PostEventRunnable(this);
		ReaderApp.getInstance2().getMainHandler().postDelayed(s_runner, delayMillis);
	}


}
