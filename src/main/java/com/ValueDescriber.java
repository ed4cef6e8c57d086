/*
 * Hamcrest SelfDescribing adapter: describeTo appends the stored value through
 * Description.appendValue, so it appears in Hamcrest's value format.
 */
package com;

import org.hamcrest.Description;
import org.hamcrest.SelfDescribing;

public class ValueDescriber implements SelfDescribing {
    public Object value;

    public ValueDescriber(Object s) {
        this.value = s;
    }

    @Override
    public void describeTo(Description description) {
        description.appendValue(value);
    }
}
