/*
 * Public entry point that passes a TagItem to the package-private TagItemExtentionImpl and returns
 * its AriaModel, which may be null.
 */
package ru.belrolia.reader5.util;

import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader5.data.aria.AriaModel;

public final class TagItemExtention {
    public final static AriaModel getAriaModel(TagItem pTagItem){
        AriaModel model = TagItemExtentionImpl.getAriaModel(pTagItem);
        return model;
    }
}
