/*
 * Converts a Breaking item into a LinkedArticleItem for display as a linked article.
 */
package ru.belrolia.reader5.informer;

import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader5.data.informer.Breaking;

public final class BreakingExtKt {
	public static final LinkedArticleItem getLinkedArticleItem(Breaking breaking) {
		// Returns null if any of the five fields is missing, so callers must handle a null result.
		if (
			(breaking.getId() == null) ||
			(breaking.getIssuer() == null) ||
			(breaking.getTitle() == null) ||
			(breaking.getUrl() == null) ||
			(breaking.getPublishedAt() == null)
		) {
			return null;
		}

		String id = breaking.getId();

		String issuer = breaking.getIssuer();

		String title = breaking.getTitle();

		String url = breaking.getUrl();

		Integer publishedAt = breaking.getPublishedAt();

		// The Integer timestamp is widened to long and passed on unchanged.
		long seconds = (long) (publishedAt != null ? publishedAt.intValue() : 0);

		return new LinkedArticleItem(id, issuer, title, url, seconds);
	}
}
