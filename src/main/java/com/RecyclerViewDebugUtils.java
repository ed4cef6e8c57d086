/*
 * Debug helpers that give a simple class name or the string "null", a touch mode name where any
 * value other than 1 or 2 reads as IDLE, and the orientation of a FlexibleLayoutManager built on
 * the given RecyclerView.
 */
package com;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewDebugUtils {

    public static String getClassNameOrNull(Object _this) {
        return (_this == null) ? "null" : _this.getClass().getSimpleName();
    }

    public static String getTouchModeName(int $this$touchModeName) {
        switch ($this$touchModeName) {
            case 0:
            default:
                return "IDLE";
            case 1:
                return "SINGLE";
            case 2:
                return "MULTI";
        }
    }

    public static int getOrientation(RecyclerView _this) {
        return new eu.davidea.flexibleadapter.common.FlexibleLayoutManager(_this).getOrientation();
    }
}
