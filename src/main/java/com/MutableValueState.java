package com;

public interface MutableValueState extends State {
    @Override
    Object getValue();
    /**
     * Replaces the value that getValue returns afterwards.
     */
    void setValue(Object value);
}
