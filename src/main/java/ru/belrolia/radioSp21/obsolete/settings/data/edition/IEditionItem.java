/*
 * Serializable contract for edition list entries, exposing an id, a name and an integer type, with
 * a companion that builds the two concrete kinds. createEditionItem wraps an EditionWrapper in an
 * EditionItem, and createRegionItem builds an EditionRegionItem from id, name and language
 * strings.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.edition;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import ru.belrolia.reader5.data.language.EditionWrapper;

public interface IEditionItem extends Serializable {
    /**
     * Interface fields are implicitly static, so Java callers reach the factories as
     * IEditionItem.COMPANION.
     */
    Companion COMPANION = Companion.$$INSTANCE;

    String getId();

    String getName();

    int getType();

    public final class Companion {
        static final IEditionItem.Companion $$INSTANCE = new IEditionItem.Companion();

        private Companion() {
            super();
        }

        /**
         * Each factory rejects null arguments through Kotlin null checks before constructing.
         */
        public final EditionItem createEditionItem(EditionWrapper editionWrap) {
            Intrinsics.checkNotNullParameter(editionWrap, "editionWrap");
            return new EditionItem(editionWrap);
        }

        public final EditionRegionItem createRegionItem(String id, String name, String lang) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(lang, "lang");
            return new EditionRegionItem(id, name, lang);
        }
    }
}
