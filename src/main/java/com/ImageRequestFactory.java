/*
 * Builds an ImageRequest from an image and its server values, passing null as the fourth
 * constructor argument, then sets its layer index.
 */
package com;

public abstract class ImageRequestFactory {
    public static final ImageRequest createRequest(SourceImage image, long imgServer, long imgServerDate, int layerIndex) {
        ImageRequest request = new ImageRequest(image, imgServer, imgServerDate, null);
        request.setLayerIndex(layerIndex);
        return request;
    }
}
