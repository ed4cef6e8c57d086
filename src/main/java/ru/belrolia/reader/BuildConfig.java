package ru.belrolia.reader;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "africa.sputniknews";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "spafr";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.0.10";
}
