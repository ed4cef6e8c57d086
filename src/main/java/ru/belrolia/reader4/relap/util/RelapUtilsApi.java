/*
 * Derives a device identifier by hashing the platform ANDROID_ID setting into a name-based UUID
 * and caches it in a static field. The method is synchronized, so concurrent first callers compute
 * it only once.
 */
package ru.belrolia.reader4.relap.util;

import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import ru.belrolia.reader4.ReaderApp;

public class RelapUtilsApi {

    private static String sGeneratedDeviceId;

    public static synchronized String generateDeviceId() {
        if (sGeneratedDeviceId == null) {
            // Set before the try so that if the encoding fails, the empty result stays cached and
            // the lookup is not retried.
            sGeneratedDeviceId = "";
            try {
                sGeneratedDeviceId = UUID.nameUUIDFromBytes(Settings.Secure.getString(
                        ReaderApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID)
                                .getBytes("utf8")).toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return sGeneratedDeviceId;
    }
}
