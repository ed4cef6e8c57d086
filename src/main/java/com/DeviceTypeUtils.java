/*
 * Static helpers over DeviceUtils, plus one process-wide boolean that starts false and is read and
 * written only through its two accessors.
 */
package com;

/**
 * Layout class of the device, and the flag that asks the main screen to reload its feed on resume.
 */
public abstract class DeviceTypeUtils {
    private static boolean loadPending = false;

    /**
     * Cards take one column on phones and on tablets held upright.
     */
    public static boolean isOneColumnLayout() {
        // On a tablet, meaning a smallest width of 600 dp or more, this is true only while the
        // configuration reports portrait.
        return DeviceUtils.isPhone() || DeviceUtils.isPortrait();
    }

    public static boolean isLoadPending() {
        return loadPending;
    }

    public static void setLoadPending(boolean pending) {
        loadPending = pending;
    }
}
