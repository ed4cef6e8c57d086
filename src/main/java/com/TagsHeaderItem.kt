package com

/**
 * Marks the row of the "tags" section header in the mixed search results.
 */
class TagsHeaderItem
