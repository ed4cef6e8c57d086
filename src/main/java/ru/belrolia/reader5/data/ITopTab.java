/*
 * Declares a serializable tab that gives its title, section id and feed id.
 */
package ru.belrolia.reader5.data;

import java.io.Serializable;

public interface ITopTab extends Serializable {

    String getTitle();

    String getSectionId();

    String getFeedId();
}
