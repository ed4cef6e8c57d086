/*
 * Serializable feed with an id, a title and an array of blocks; getBlocks returns the stored array
 * itself, so changes to it reach this feed.
 */
package ru.belrolia.reader4.data;

import java.io.Serializable;

public class Feed implements Serializable {
    private String id;
    private String title;
    private Block[] blocks;

    public Feed(String id, String title, Block[] blocks) {
        this.id = id;
        this.title = title;
        this.blocks = blocks;
    }

    public Block[] getBlocks() {
        return blocks;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Feed() {}
}
