/*
 * Comment contract usable in Android Parcels and in Java serialization, exposing an int type code.
 */
package ru.belrolia.reader4.data.comment;

import android.os.Parcelable;

import java.io.Serializable;

public interface IComment extends Parcelable, Serializable {
    int getIntType();
}
