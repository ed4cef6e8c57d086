/*
 * Converts any Serializable object into a Base64 string using Java serialization, and back again.
 * The static serialize and deserialize methods run the two steps in order through the shared
 * INSTANCE. Both are synchronized on the class, so only one conversion runs at a time. I/O and
 * class-lookup failures inside the stream steps are swallowed and come back as null.
 */
package com;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public final class ObjectSerializer {

    public static final ObjectSerializer INSTANCE = new ObjectSerializer();

    public static final synchronized String serialize(Object pObject) {
        byte[] byteArray = INSTANCE.serializeToBytes(pObject);
        // A null byte array means serialization failed, so null is returned instead of encoding.
        return byteArray != null ? INSTANCE.encodeBase64(byteArray) : null;
    }

    public static final synchronized <T> T deserialize(String pInputString, Class<T> pClazz) {
        byte[] byteArray = INSTANCE.decodeBase64(pInputString);
        // Class.cast passes a null result through unchanged, but it throws ClassCastException when
        // the stored object is of another type.
        return byteArray != null ? pClazz.cast(INSTANCE.deserializeBytes(byteArray, pClazz)) : null;
    }

    public final byte[] serializeToBytes(Object pObject) {
        byte[] bytesResult = null;
        ObjectOutputStream os = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            os = new ObjectOutputStream(baos);
            os.writeObject(pObject);
            bytesResult = baos.toByteArray();
        } catch (IOException ignored) {
            ;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    ;
                }
            }

            try {
                baos.close();
            } catch (IOException ignored) {
                ;
            }
        }

        return bytesResult;
    }

    public final String encodeBase64(byte[] pArray) {
        // Flag 0 is Base64.DEFAULT, which wraps the output into lines; decodeBase64 uses the same
        // flag, so the two steps round-trip.
        String result = Base64.encodeToString(pArray, 0);
        return result;
    }

    public final byte[] decodeBase64(String pInputString) {
        byte[] result = Base64.decode(pInputString, 0);
        return result;
    }

    public final Object deserializeBytes(byte[] pArray, Class pClazz) {
        ObjectInputStream is = null;
        ByteArrayInputStream bais = pArray != null ? new ByteArrayInputStream(pArray) : null;
        // Null input returns null without opening a stream.
        if(bais == null) return null;
        Object result = null;

        try {
            is = new ObjectInputStream(bais);
            // Any of the caught failures leaves result null, which the caller then treats as no
            // value.
            result = is.readObject();
        } catch (ClassNotFoundException ignored) {
        } catch (ClassCastException ignored) {
        } catch (StreamCorruptedException ignored) {
        } catch (IOException ignored) {
        } finally {
            try {
                bais.close();
            } catch (IOException ignored) {
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        return result;
    }
}
