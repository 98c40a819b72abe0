package au.com.daldalio.greg.volumemanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.volumemanager";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    @Deprecated
    public static final String PACKAGE_NAME = "com.example.volumemanager";
    public static final int VERSION_CODE = 13;
    public static final String VERSION_NAME = "";
}
