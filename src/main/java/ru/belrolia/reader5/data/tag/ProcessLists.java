/*
 * Walks a list of articles and stores each list membership of a full article as a row in the tag
 * database, adding only ids that are not stored yet. It gets the database through the app
 * singleton and takes its DAO. For each ArticleFull it reads the list members, looks each id up
 * with findById, and inserts the entity built from the article's issuer when no row is found. Any
 * exception ends the whole walk silently, and rows inserted before the failure stay in place.
 */
package ru.belrolia.reader5.data.tag;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.ListMember;

public final class ProcessLists implements Runnable {
    public static final int $stable = 8;

    private final ArrayList<IArticle> articles;

    /**
     * Keeps the caller's list itself, so later changes to it are seen when run() iterates.
     * Changing the list during run() throws, and the catch-all below swallows that. A null list
     * throws here at once through the Kotlin null check.
     */
    public ProcessLists(ArrayList<IArticle> articles) {
        Intrinsics.checkNotNullParameter(articles, "articles");
        this.articles = articles;
    }

    @Override
    public void run() {
        try {
            TagEntityDatabase.Companion companion = TagEntityDatabase.Companion;
            ReaderApp instance = ReaderApp.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
            TagEntityDatabase database = companion.getInstance(instance);
            // If either the database or its DAO is null, run() does nothing.
            if (database != null) {
                TagEntityDao tagEntityDao = database.tagDataDao();
                if (tagEntityDao != null) {
                    Iterator<IArticle> articleIterator = this.articles.iterator();
                    while (articleIterator.hasNext()) {
                        IArticle article = articleIterator.next();
                        // Only ArticleFull carries lists, so any other IArticle is skipped.
                        if (article instanceof ArticleFull) {
                            ArrayList<ListMember> lists = ((ArticleFull) article).getLists();
                            if (lists != null) {
                                Iterator<ListMember> memberIterator = lists.iterator();
                                while (memberIterator.hasNext()) {
                                    ListMember listMember = memberIterator.next();
                                    String id = listMember.getId();
                                    // A null member id throws here, and the outer catch swallows
                                    // it, so the remaining members and articles are never
                                    // processed.
                                    Intrinsics.checkNotNullExpressionValue(id, "member.id");
                                    TagEntity findById = tagEntityDao.findById(id);
                                    // insert uses INSERT OR REPLACE, so this check is what keeps
                                    // an existing row unchanged. If one run holds id "a" twice,
                                    // the first is inserted, the second is found and skipped.
                                    if (findById == null) {
                                        TagEntity tagEntity = listMember.getTagEntity(((ArticleFull) article).getIssuer(), listMember);
                                        // Members whose entity cannot be built come back as null
                                        // and are skipped.
                                        if (tagEntity != null) {
                                            tagEntityDao.insert(tagEntity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
