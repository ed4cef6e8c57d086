/*
 * Contract for article body items: a string type, an int type, and serializability.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;

/**
 * элемент тела статьи
 */
public interface IBodyItem extends Serializable {
    public String getType();
    public int getIntType();
}
