/*
 * Declares a holder pairing a ConstraintWidget with a key and a Marker state, plus an apply step.
 */
package com;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface ConstraintWidgetHolder {
    ConstraintWidget getConstraintWidget();

    void setConstraintWidget(ConstraintWidget constraintWidget);

    Object getKey();

    void setKey(Object key);

    Marker getState();

    void apply();
}
