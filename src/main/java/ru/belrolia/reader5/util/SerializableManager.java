package ru.belrolia.reader5.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import ru.belrolia.reader4.ReaderApp;

/**
 * Helper class for simple saving and reading Serializable data to/from phone memory
 */

public final class SerializableManager {
    public static final int $stable = 0;

    public final static SerializableManager INSTANCE = new SerializableManager();

    private SerializableManager() {
    }

    /**
     * @param pFileName - file name for persisting data
     * @param <T>       - Serializable data
     * @return the read data, or null if it could not be read
     */
    public final <T extends Serializable> T readSerializable(String pFileName) {
        // Every failure, including a missing file, a class mismatch or a corrupt stream, is
        // swallowed and yields null.
        T sRet = null;

        try {
            FileInputStream fis = ReaderApp.getInstance2().openFileInput(pFileName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            // The cast is unchecked. A stored object of another type only fails later, at the
            // caller's use site.
            sRet = (T) ois.readObject();
            // The streams are not closed when an exception is thrown before these lines.
            ois.close();
            fis.close();
        } catch (Exception ignored) {
        }

        return sRet;
    }

    /**
     * @param pFileName - file name
     */
    public final void removeSerializable(String pFileName) {
        ReaderApp.getInstance2().deleteFile(pFileName);
    }

    /**
     * @param pSrcObject - data for persisting
     * @param pFileName  - file name for persisting data
     * @param <T>        - Serializable data
     */
    public final <T extends Serializable> void saveSerializableSync(T pSrcObject, String pFileName) {
        try {
            // MODE_PRIVATE replaces any existing file of the same name. Write errors are
            // swallowed, so the caller cannot tell whether the save succeeded.
            FileOutputStream fos = ReaderApp.getInstance2().openFileOutput(pFileName, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(pSrcObject);
            oos.close();
            fos.close();
        } catch (Exception ignored) {
        }
    }
}
