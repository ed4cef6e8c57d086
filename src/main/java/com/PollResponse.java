/*
 * Holds the vote counts Gson reads for one poll and merges them into a shown Poll. applyTo matches
 * answers by id and copies their votes. Only when the response carries answer_id does it also set
 * the selected flags, write each answer's votes and selection into ApiEngineHelper under one key
 * per answer, and commit both kinds of value once after the loop.
 */
package com;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.body.AnswerPoll;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.Poll;

/**
 * The polls source's answer for one poll: the votes of each answer and, after a vote, the id of
 * the answer this installation chose.
 */
public final class PollResponse {

    @SerializedName("answers")
    public ArrayList<AnswerPoll> answers;

    @SerializedName("answer_id")
    public String answerId;

    /**
     * Copies the votes into the poll's answers of the same id; a vote also marks its answer as the
     * selected one. Answers the response does not name keep their values. After a vote the
     * answers are kept in the engine, where AnswerPollParser reads them when the poll shows again.
     */
    public void applyTo(Poll poll) {
        ApiEngineHelper engine = ApiEngineHelper.getInstance();
        for (AnswerPoll answer : poll.getAnswers()) {
            if (answers != null) {
                for (AnswerPoll counted : answers) {
                    if (counted.getId() != null && counted.getId().equals(answer.getId())) {
                        answer.setVotes(counted.getVotes());
                    }
                }
            }
            if (answerId != null) {
                answer.setSelected(answerId.equals(answer.getId()));
                // The key joins issuer, poll id and answer id with no separator; for example,
                // issuer "a", poll "7" and answer "3" give "a73".
                String key = poll.getIssuer() + poll.getId() + answer.getId();
                engine.putIntValue(key, answer.getVotes());
                engine.putBooleanValue(key, answer.isSelected());
            }
        }
        if (answerId != null) {
            engine.commitIntDutyValues();
            engine.commitBooleanDutyValues();
        }
    }
}
