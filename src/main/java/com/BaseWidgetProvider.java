/*
 * Abstract subclass of Android's AppWidgetProvider that adds no members.
 */
package com;

import android.appwidget.AppWidgetProvider;

public abstract class BaseWidgetProvider
extends AppWidgetProvider {
}
