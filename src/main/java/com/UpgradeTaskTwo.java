/*
 * Both entry points end in execute, which ignores the version numbers; only whether a date is
 * stored matters.
 */
package com;

import ru.belrolia.reader4.ApiEngineHelper;

/**
 * Version upgrade step: records the installation date (INSTALLATION_DATE_APP) when none is stored
 * yet. Also run directly where the date is needed before any upgrade stored it.
 */
public class UpgradeTaskTwo implements RangeChangeListener {

    @Override
    public void onRangeChanged(int prevVersion, int currentVersion) {
        execute(prevVersion, currentVersion);
    }

    public void execute(int prevVersion, int currentVersion) {
        // -1 is the default for no stored date, so the first run writes the current time and later
        // runs keep it. For example, an upgrade months later leaves the first date in place.
        if (ApiEngineHelper.getInstance().getLongValue("INSTALLATION_DATE_APP", -1L) == -1L) {
            ApiEngineHelper.getInstance().putLongValue("INSTALLATION_DATE_APP", System.currentTimeMillis());
            ApiEngineHelper.getInstance().commitLongDutyValues();
        }
    }
}
