package com

/**
 * Posted on the EventBus when a gallery or photobook pager settles on a new page.
 */
class PageSelectedEvent(val position: Int)
