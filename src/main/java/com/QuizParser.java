/*
 * Builds a Quiz from the "quiz" object of an article body item. parse checks the id and title and
 * hands each question object to QuizQuestionParser, keeping only non-null results. It then
 * collects the result texts and reads an optional cover through MediaParser. Only a missing id,
 * title or question rejects the quiz; bad result entries or a bad cover are dropped quietly.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.data.article.QuizQuestionItem;

public final class QuizParser {
    /**
     * A single shared instance; parse synchronizes on it, so callers on several threads run one
     * after another.
     */
    public static final QuizParser instance = new QuizParser();

    /**
     * The "quiz" body item: an object under "quiz" with "id", "title", "cover" (a media),
     * "questions" (each read by QuizQuestionParser) and "totalResults" (strings). Null without an
     * id, a title or any question.
     */
    public final synchronized Quiz parse(JsonObject json) {
        if (!json.has("quiz")) return null;
        JsonElement elementQuiz = json.get("quiz");
        if (!elementQuiz.isJsonObject()) return null;
        JsonObject jsonQuiz = elementQuiz.getAsJsonObject();

        String id = getString(jsonQuiz, "id");
        String title = getString(jsonQuiz, "title");
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title)) return null;

        ArrayList<QuizQuestionItem> questions = new ArrayList<>();
        // A missing or non-array questions field leaves the list empty, which then rejects the
        // quiz below.
        if (jsonQuiz.has("questions") && jsonQuiz.get("questions").isJsonArray()) {
            JsonArray jsonQuestions = jsonQuiz.get("questions").getAsJsonArray();
            for (int i = 0; i < jsonQuestions.size(); i++) {
                JsonElement elementQuestion = jsonQuestions.get(i);
                if (elementQuestion.isJsonObject()) {
                    QuizQuestionItem question = QuizQuestionParser.INSTANCE.parseQuizQuestion(elementQuestion.getAsJsonObject());
                    if (question != null) questions.add(question);
                }
            }
        }
        if (questions.isEmpty()) return null;

        ArrayList<String> totalResults = new ArrayList<>();
        if (jsonQuiz.has("totalResults") && jsonQuiz.get("totalResults").isJsonArray()) {
            for (JsonElement elementResult : jsonQuiz.get("totalResults").getAsJsonArray()) {
                // Primitives are taken as text, so 3 becomes "3" and true becomes "true"; objects,
                // arrays and JSON null are skipped.
                if (elementResult.isJsonPrimitive()) totalResults.add(elementResult.getAsString());
            }
        }

        Media cover = null;
        // A cover that is absent or not an object leaves the cover null rather than rejecting the
        // quiz.
        if (jsonQuiz.has("cover") && jsonQuiz.get("cover").isJsonObject()) {
            cover = MediaParser.INSTANCE.parse(jsonQuiz.get("cover").getAsJsonObject());
        }
        return new Quiz(id, title, cover, questions, totalResults);
    }

    private static String getString(JsonObject json, String key) {
        if (!json.has(key)) return null;
        JsonElement element = json.get(key);
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
