/*
 * Produces an independent copy of a Serializable object graph through Java serialization.
 */
@file:JvmName("CommentsResponseKt")

package ru.belrolia.reader4.data.comment

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Copies an object by serializing it to memory and reading it back. */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> deepCopy(serializable: T?): T? {
    // A null input short-circuits to null, so no stream is opened.
    if(serializable == null) return null
    val bos = ByteArrayOutputStream()
    val oos = ObjectOutputStream(bos)
    oos.writeObject(serializable)
    // Closing flushes the object stream's buffer into bos before toByteArray reads it.
    oos.close()
    val bin = ByteArrayInputStream(bos.toByteArray())
    // The cast is unchecked. Every object reachable from the input must be Serializable, otherwise
    // writeObject throws NotSerializableException.
    return ObjectInputStream(bin).readObject() as T
}
