package com

/**
 * Marks the row of the "articles" section header in the mixed search results.
 */
class ArticlesHeaderItem
