package com

/**
 * Posted on the EventBus with the result of a gallery photo download: 1 saved, 2 no internet,
 * 3 failed.
 */
class PhotoGalleryEvent(val code: Int)
