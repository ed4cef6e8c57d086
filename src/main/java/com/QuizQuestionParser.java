/*
 * Builds a QuizQuestionItem from a JSON object, or returns null when the object cannot be used.
 * The fields id, text, type and answers are required: each must be present with the right JSON
 * kind, the strings must be non-empty, and at least one answer must parse through
 * AnswerItemParser. The fields completeAnswer, backgroundImageUrl and cover are optional and stay
 * null when absent or of the wrong kind. The cover is built by MediaParser. The method is
 * synchronized on the shared INSTANCE, so calls run one at a time.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.AnswerItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.QuizQuestionItem;

/**
 * Парсер вопроса к квизу
 */
public final class QuizQuestionParser {

    public static final QuizQuestionParser INSTANCE = new QuizQuestionParser();

    public final synchronized QuizQuestionItem parseQuizQuestion(JsonObject json) {
        // Each required field is checked in turn and the code nests deeper on success; the else
        // branches at the bottom return null for a missing type, text or id.
        if (json.has("id")) {
            JsonElement idElement = json.get("id");
            // A JSON null is not a primitive, so an id of null is rejected here.
            if(!idElement.isJsonPrimitive()) {
                return null;
            }
            // getAsString also converts numbers and booleans, so an id of 42 becomes "42" and is
            // accepted.
            String id = idElement.getAsJsonPrimitive().getAsString();

            if(TextUtils.isEmpty(id)) {
                return null;
            }

            if (json.has("text")) {
                JsonElement textElement = json.get("text");
                if(!textElement.isJsonPrimitive()) {
                    return null;
                }
                String text = textElement.getAsJsonPrimitive().getAsString();

                if(TextUtils.isEmpty(text)) {
                    return null;
                }

                if (json.has("type")) {
                    JsonElement typeElement = json.get("type");
                    if(!typeElement.isJsonPrimitive()) {
                        return null;
                    }
                    String type = typeElement.getAsJsonPrimitive().getAsString();

                    if(TextUtils.isEmpty(type)) {
                        return null;
                    }

                    ArrayList<AnswerItem> answers = new ArrayList<>();
                    if (json.has("answers")) {
                        JsonElement answersElement = json.get("answers");
                        if(!answersElement.isJsonArray()) {
                            return null;
                        }
                        JsonArray jAnswers = answersElement.getAsJsonArray();
                        // Entries that are not objects, or that the answer parser returns as null,
                        // are skipped rather than failing the whole question; for example, [{...},
                        // 5, {...}] can yield two answers.
                        for (int i = 0; i < jAnswers.size(); i++) {
                            JsonElement elem = jAnswers.get(i);
                            if(elem.isJsonObject()) {
                                AnswerItem answerItem = AnswerItemParser.INSTANCE.parse(elem.getAsJsonObject());
                                if(answerItem != null) {
                                    answers.add(answerItem);
                                }
                            }
                        }
                    } else {
                        return null;
                    }

                    // An empty array, or one where no entry parsed, rejects the question.
                    if(answers.isEmpty()) {
                        return null;
                    }

                    String completeAnswer = null;
                    if (json.has("completeAnswer")) {
                        JsonElement completeAnswerElement = json.get("completeAnswer");
                        // Unlike the required fields, a wrong kind here is ignored and the value
                        // stays null; an empty string is kept as it is.
                        if(completeAnswerElement.isJsonPrimitive()) {
                            completeAnswer = completeAnswerElement.getAsJsonPrimitive().getAsString();
                        }
                    }


                    String backgroundImageUrl = null;
                    if (json.has("backgroundImageUrl")) {
                        JsonElement backgroundImageUrlElement = json.get("backgroundImageUrl");
                        if(backgroundImageUrlElement.isJsonPrimitive()) {
                            backgroundImageUrl = backgroundImageUrlElement.getAsJsonPrimitive().getAsString();
                        }
                    }


                    Media cover = null;
                    if (json.has("cover")) {
                        JsonElement elementCover = json.get("cover");
                        // Only an object is passed to MediaParser; any other kind leaves cover
                        // null.
                        if(elementCover.isJsonObject()) {
                            cover = MediaParser.instance.parse(elementCover.getAsJsonObject());
                        }
                    }

                    return new QuizQuestionItem(id, text, type, answers, completeAnswer, backgroundImageUrl, cover);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
