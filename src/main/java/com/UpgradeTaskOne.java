/*
 * Runs as a RangeChangeListener when the app version changes; the previous version is ignored.
 */
package com;

import ru.belrolia.reader4.ApiEngineHelper;

/**
 * Version upgrade step: records the version the upgrade ran for under LAST_VERSION_APP, the key
 * ReaderApp.checkVersionUpgrade compares with the running version.
 */
public class UpgradeTaskOne implements RangeChangeListener {

    @Override
    public void onRangeChanged(int prevVersion, int currentVersion) {
        ApiEngineHelper.getInstance().putIntValue("LAST_VERSION_APP", currentVersion);
        // The commit follows the put, so the next version check reads currentVersion.
        ApiEngineHelper.getInstance().commitIntDutyValues();
    }
}
