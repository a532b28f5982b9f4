package common.base;

/**
 * Compile-time constants, so reads of them are inlined into the calling classes.
 */
public final class CommonBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app.common";
  public static final String BUILD_TYPE = "release";
}
