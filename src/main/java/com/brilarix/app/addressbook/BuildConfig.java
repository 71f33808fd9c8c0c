package com.brilarix.app.addressbook;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brilarix.app.addressbook";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3007598;
  public static final String VERSION_NAME = "5.0.83";
}
