/*
 * Applies default margins before calling linkTo. Mask bits 2 and 4 replace margin and secondMargin
 * with 0 dp, e.g. mask 6 resets both margins and mask 2 resets only the first.
 */
package com;

public abstract class SuperCallDefaults {

    public static void linkToDefault(Linkable target, Anchor anchor, float margin, float secondMargin, int mask, Object obj) {
        // A non-null final argument is rejected with UnsupportedOperationException before any
        // default is applied.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: linkTo-VpY3zN4");
        }
        if ((mask & 2) != 0) {
            margin = Dimensions.dp(0);
        }
        if ((mask & 4) != 0) {
            secondMargin = Dimensions.dp(0);
        }
        target.linkTo(anchor, margin, secondMargin);
    }

}
