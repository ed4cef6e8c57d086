/*
 * Static fields shared by the whole process; they start as null and false until a screen sets
 * them.
 */
package com;

/**
 * Where the article on screen was opened from (feed and section titles, favourites or search),
 * kept for analytics.
 */
public class ArticleTracking {
    public static String lastFeed;
    public static String lastSection;
    public static boolean fromFavorites;
    public static boolean fromSearch;
}
