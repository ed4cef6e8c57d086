/*
 * Makes a deep copy of a Serializable object graph by writing it to an in-memory byte stream and
 * reading it back.
 */
package ru.belrolia.reader5.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object DataUtils {
    @JvmStatic
    fun <T : Serializable> deepCopy(original: T?): T? {
        // Null input gives null. Any non-serializable object inside the graph makes writeObject
        // throw NotSerializableException.
        if (original == null) {
            return null
        } else {
            val bos = ByteArrayOutputStream()
            val out = ObjectOutputStream(bos)
            out.writeObject(original)
            out.close()

            val bis = ByteArrayInputStream(bos.toByteArray())
            val `in` = ObjectInputStream(bis)
            // The cast is unchecked; readObject returns an object of the class that was written.
            val copy = `in`.readObject() as T

            return copy
        }
    }
}
