/*
 * Room entity for the react_unit table: one row per type, which is the primary key, holding a
 * count and an on/off flag, and serializable.
 */
package ru.belrolia.reader4.data.reaction

import androidx.room.ColumnInfo
import androidx.room.Entity

import java.io.Serializable

@Entity(tableName = "react_unit", primaryKeys = ["type"])
data class ReactionUnit(@ColumnInfo(name = "type") val type: Int,
                        @ColumnInfo(name = "number") var number: Int,
                        @ColumnInfo(name = "is_on") var isOn: Boolean):
        Serializable
