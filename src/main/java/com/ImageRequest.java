/*
 * Holds the fields of one image request; all are fixed at construction except the layer index,
 * which a caller sets afterwards.
 */
package com;

/**
 * Request for a source image with two long values, an extra argument and a layer index.
 */
public class ImageRequest {
    private final SourceImage image;
    private final long imgServer;
    private final long imgServerDate;
    private final Object extra;
    /**
     * Not final, and stays 0 until setLayerIndex is called.
     */
    private int layerIndex;

    public ImageRequest(SourceImage image, long imgServer, long imgServerDate, Object extra) {
        this.image = image;
        this.imgServer = imgServer;
        this.imgServerDate = imgServerDate;
        this.extra = extra;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }
}
