/*
 * Matches the clicked url against the anchors of the stored HTML and opens the first one carrying
 * an id and issuer as a linked article; other clicks fall to the optional interceptor. Article
 * links are recognised only after setHtml.
 */
package com;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader5.util.linkmovement.OnLinkClickedListener;

/**
 * Routes link clicks in an article's HTML body. A link whose anchor names an article
 * ({@code <a href="URL" data-id="ID" data-issuer="ISSUER">TITLE</a>}) opens that article through the
 * selection listener; any other link goes to the interceptor (the browser).
 */
public final class LinkClickHandler implements LinkClickMovementMethod.OnLinkClickedListener {
    /**
     * Non-greedy up to the first closing tag; DOTALL lets an anchor span lines.
     */
    private static final Pattern ANCHOR = Pattern.compile("<a\\s([^>]*)>(.*?)</a>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private final ArticleSelectionListener selectionListener;
    private OnLinkClickedListener linkInterceptor;
    private String html;

    public LinkClickHandler(ArticleSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setLinkInterceptor(OnLinkClickedListener linkInterceptor) {
        this.linkInterceptor = linkInterceptor;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public boolean onLinkClicked(String url) {
        if (html != null && url != null) {
            Matcher anchor = ANCHOR.matcher(html);
            while (anchor.find()) {
                String attributes = anchor.group(1);
                if (!url.equals(attribute(attributes, "href"))) continue;
                String id = attribute(attributes, "data-id");
                String issuer = attribute(attributes, "data-issuer");
                // An anchor with this href but no id or issuer is passed over, so a later anchor
                // with both can still match.
                if (id != null && issuer != null) {
                    // Inner tags are stripped from the title, so <b>News</b> yields News.
                    String title = anchor.group(2).replaceAll("<[^>]*>", "");
                    selectionListener.selected(new LinkedArticleItem(id, issuer, title, url, 0L));
                    return true;
                }
            }
        }
        // With no interceptor, the click reports false.
        return linkInterceptor != null && linkInterceptor.onLinkClicked(url);
    }

    private static String attribute(String attributes, String name) {
        // The start-or-space guard keeps href from matching inside an attribute such as data-href;
        // only double-quoted values are read, so href='x' yields null.
        Matcher value = Pattern.compile("(?:^|\\s)" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(attributes);
        return value.find() ? value.group(1) : null;
    }
}
