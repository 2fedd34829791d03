package app.strings;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "example.vendor.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "busSsgjlx";
  public static final int VERSION_CODE = 473;
  public static final String VERSION_NAME = "1.5.1.1";
  public static final String FLAVOR_BUS = "bus";
  public static final String FLAVOR_SSGJLX = "ssgjlx";
}
