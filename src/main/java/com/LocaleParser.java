/*
 * Maps language tags to Locale objects through a static table filled once when the class loads.
 * Persian entries come from the platform's available locales, and the rest are built directly.
 * forTag looks a tag up there and otherwise builds a Locale with the whole tag as its language.
 */
package com;

import java.util.HashMap;
import java.util.Locale;

public abstract class LocaleParser {

	public static HashMap LOCALES = new HashMap<String, Locale>();

	static {
		// If several locales match a prefix, the last in the platform list wins, since put
		// overwrites. A platform without any leaves that key absent.
		for(Locale locale: Locale.getAvailableLocales()) {
			if (locale.toString().startsWith("fa_IR")) LOCALES.put("fa-IR", locale);
			else if (locale.toString().startsWith("fa_AF")) LOCALES.put("fa-AF", locale);
			else if (locale.toString().equals("fa")) LOCALES.put("fa", locale);
		}
		LOCALES.put("uz-CY", new Locale("uz", "CY"));
		LOCALES.put("uz-LA", new Locale("uz", "LA"));
		LOCALES.put("tg-TJ", new Locale("tg", "TJ"));
		LOCALES.put("sr-CY", new Locale("sr", "CY"));
		LOCALES.put("sr-LA", new Locale("sr", "LA"));
		LOCALES.put("ku-AR", new Locale("ku", "AR"));
		LOCALES.put("ku-LA", new Locale("ku", "LA"));
		LOCALES.put("zh-CN", Locale.SIMPLIFIED_CHINESE);
		LOCALES.put("zh-TW", Locale.TRADITIONAL_CHINESE);
	}

	public static Locale forTag(String tag) {
		// An unmapped tag such as "de-DE" is not split, so the whole string becomes the language.
		if (LOCALES.containsKey(tag)) return (Locale) LOCALES.get(tag);
		else return new Locale(tag);
	}
}
