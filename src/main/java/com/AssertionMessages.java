package com;

/**
 * Standard message generator for assertion failures.
 */
public abstract class AssertionMessages {

    /**
     * Build the string of <code>message</code> with a standard message depending
     * on <code>expected</code> and <code>actual</code>.
     */
    public static String buildMessage(String message, Object expected, Object actual) {
        String nl = "";
        // A null or empty message adds no prefix and no stray space.
        if (message != null && !message.equals("")) { //$NON-NLS-1$
            nl += message + " "; //$NON-NLS-1$
        }
        String expectedString = String.valueOf(expected);
        String actualString = String.valueOf(actual);
        // When both values print the same, class names are added to tell them apart. For example,
        // Integer 1 against Long 1 gives "expected: java.lang.Integer<1> but was:
        // java.lang.Long<1>".
        if (expectedString.equals(actualString) == true) {
            nl += "expected: " + describe(expected, expectedString) + //$NON-NLS-1$
                    " but was: " + describe(actual, actualString); //$NON-NLS-1$
        } else {
            //format for readability
            nl += "expected:<" + expectedString + "> but was:<" + actualString + ">"; //$NON-NLS-1$
        }
        return nl;
    }

    /**
     * Returns the class name of <code>actual</code> (or "null") followed by
     * <code>actualString</code> in angle brackets.
     */
    public static String describe(Object actual, String actualString) {
        // A null value is shown with the class name "null".
        return (actual == null ? "null" : actual.getClass().getName()) + '<' + actualString + '>'; //$NON-NLS-1$
    }

}
