/*
 * Interface for mapping font family, text range and integer values. It comes with a shared DEFAULT
 * instance whose four methods each delegate to ValueMapperDefaults, passing the instance itself.
 * INSTANCE on the interface points at the Companion, whose getDefault returns that same DEFAULT
 * object.
 */
package com;

public interface ValueMapper2 {
    Companion INSTANCE = Companion.INSTANCE;

    FontFamilyWrapper transformStart(FontFamilyWrapper value);

    TextRangeValue transformEnd(TextRangeValue value);

    int transformInt(int value);

    int transformIndex(int index);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        /**
         * Created once when the Companion class loads, so every getDefault call returns the same
         * object.
         */
        public static final ValueMapper2 DEFAULT = new ValueMapper2() {

            @Override
            public FontFamilyWrapper transformStart(FontFamilyWrapper value) {
                return ValueMapperDefaults.transformStart(this, value);
            }

            @Override
            public TextRangeValue transformEnd(TextRangeValue value) {
                return ValueMapperDefaults.transformEnd(this, value);
            }

            @Override
            public int transformInt(int value) {
                return ValueMapperDefaults.transformInt(this, value);
            }

            @Override
            public int transformIndex(int index) {
                return ValueMapperDefaults.transformIndex(this, index);
            }
        };

        public final ValueMapper2 getDefault() {
            return DEFAULT;
        }
    }
}
