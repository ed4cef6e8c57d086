/*
 * Shows a quiz as a view. The view inflates the quiz layout into itself, clears and styles the
 * toolbar, then creates and starts a QuizAdapter. The adapter's listener swaps each new question
 * view into the content holder. After each change, the listener reads the current question index
 * from the adapter state and writes "n <from> total" into the toolbar title. The quiz and article
 * URL are assigned before the adapter is built, because the adapter receives both at construction.
 */
package com;

import africa.sputniknews.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import ru.belrolia.radioSp21.obsolete.quiz.QuizState;
import ru.belrolia.radioSp21.obsolete.quiz.UiQuizCounter;
import ru.belrolia.radioSp21.views.ViewExtKtKt;
import ru.belrolia.reader4.data.article.Quiz;

public final class QuizView extends RelativeLayout {

    /**
     * Holds one child at a time; each view the adapter reports replaces the previous one.
     */
    public final ViewGroup contentHolder;

    public QuizView(Context context, Quiz quiz, String articleUrl) {
        super(context);

        // These must be assigned before the adapter is created below, because it is handed these
        // fields.
        this.quiz = quiz;
        this.articleUrl = articleUrl;

        // Inflates with this view as the root, so the layout's views become children of it and
        // findViewById can reach them.
        View.inflate(context, R.layout.quiz_best_content, this);
        View findViewById = findViewById(R.id.content_holder);
        this.contentHolder = (ViewGroup) findViewById;
        // The counter view is passed to CounterBinder.bind, and nothing from that call is stored.
        CounterBinder.bind(findViewById(R.id.ui_quiz_counter));

        View findViewById2 = findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) findViewById2;
        this.toolbar = toolbar;
        // The title is cleared here; setCurrent later writes the question position into it.
        toolbar.setTitle("");
        ViewExtKtKt.applyBoldToTexts(this.toolbar);

        QuizAdapter quizBlock = new QuizAdapter(context, this.quiz, this.articleUrl, new QuizAdapter.QuizViewListener() {
            @Override
            public void onViewChanged(View view) {
                // A null view leaves the current content in place but still updates the title.
                if (view != null) {
                    QuizView.getContentHolder(QuizView.this).removeAllViews();
                    QuizView.getContentHolder(QuizView.this).addView(view);
                }
                QuizView.getQuizCounter(QuizView.this);
                // The index is read through QuizAdapter.Companion rather than from the adapter
                // field of this view.
                QuizState state = QuizAdapter.Companion.getState();
                setCurrent(state.getCurrentQuestionIndex());
            }
        });
        this.adapter = quizBlock;
        // start runs last, so contentHolder, toolbar and adapter are already assigned if its
        // callbacks fire.
        quizBlock.start();
    }

    /**
     * This static accessor is how the anonymous listener reaches the content holder.
     */
    public static final ViewGroup getContentHolder(QuizView quizView) {
        return quizView.contentHolder;
    }

    // no quiz counter is kept, so there is none to return
    public static final UiQuizCounter getQuizCounter(QuizView quizView) {
        return null;
    }

    /**
     * All four are set in the constructor; the setters below only replace a field and neither
     * rebuild the adapter nor refresh the title.
     */
    public Toolbar toolbar;
    public Quiz quiz;
    public String articleUrl;
    public QuizAdapter adapter;


    public final QuizAdapter getAdapter$reader_spafrRelease() {
        return this.adapter;
    }

    public final void setAdapter$reader_spafrRelease(QuizAdapter quizBlock) {
        this.adapter = quizBlock;
    }

    public final String getArticleUrl$reader_spafrRelease() {
        return this.articleUrl;
    }

    public final void setArticleUrl$reader_spafrRelease(String str) {
        this.articleUrl = str;
    }

    public final Toolbar getToolbar$reader_spafrRelease() {
        return this.toolbar;
    }

    public final void setToolbar$reader_spafrRelease(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public final Quiz getQuiz$reader_spafrRelease() {
        return this.quiz;
    }

    public final void setQuiz$reader_spafrRelease(Quiz quiz) {
        this.quiz = quiz;
    }

    /**
     * Builds the title from a zero-based index: with i = 2 and 10 questions it reads "3 <from>
     * 10", where <from> is the R.string.from text.
     */
    public final void setCurrent(int i) {
        int size = this.quiz.getQuestions().size();
        if (size == -1) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(i + 1);
        sb.append(" ");
        sb.append((Object) getContext().getResources().getString(R.string.from));
        sb.append(" ");
        sb.append(size);
        this.toolbar.setTitle(sb.toString());
    }
}
