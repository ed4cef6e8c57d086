/*
 * Records the tag of the clicked answer view as the chosen poll answer. confirmAnswer then submits
 * its toString() with the poll on a new PollSubmitThread.
 */
package ru.belrolia.reader5.listener;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.PollSubmitThread;

import ru.belrolia.reader4.data.article.body.Poll;

public final class PollAnswerResultOnClickListener implements View.OnClickListener {
	public static final int $stable = 8;
	private Poll mPoll;
	/**
	 * The chosen answer, where null means none. Clicks set it only after setPoll, and setTag can
	 * set or clear it directly.
	 */
	private Object tag;

	public final void confirmAnswer() {
		// Nothing is submitted until an answer is set. If it was set through setTag without
		// setPoll, checkNotNull throws on the null poll.
		if (isAnySelected()) {
			Poll poll = this.mPoll;
			Intrinsics.checkNotNull(poll);
			Object tag = this.tag;
			Intrinsics.checkNotNull(tag);
			new PollSubmitThread(poll, tag.toString()).start();
		}
	}

	public final Object getTag() {
		return this.tag;
	}

	public final boolean isAnySelected() {
		return this.tag != null;
	}

	public void onClick(View v) {
		Intrinsics.checkNotNullParameter(v, "v");
		if (this.mPoll != null) {
			this.tag = v.getTag();
		}
	}

	public final void setPoll(Poll poll) {
		this.mPoll = poll;
	}

	public final void setTag(Object obj) {
		this.tag = obj;
	}
}
