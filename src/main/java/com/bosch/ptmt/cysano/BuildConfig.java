package com.bosch.ptmt.cysano;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bosch.ptmt.cysaNo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "measureOnProd";
  public static final int VERSION_CODE = 27902;
  public static final String VERSION_NAME = "2.2.0";
  public static final boolean INTERNAL_BUILD = false;
  public static final String pro_support_displayName = "MeasureOn PRO Support";
  public static final String pro_support_email = "pro-support@helpdesk.example";
  public static final String regular_support_displayName = "MeasureOn App Support";
  public static final String regular_support_email = "app-support@helpdesk.example";
  public static final boolean NA = false;
  public static final String ENV = "measureOnProd";
  public static final String BASE_URL = "https://app.example/";
  public static final String REGISTRATION_URL = "https://signup.example/ui/web/registration";
  public static final String FLAVOR_env = "prod";
  public static final String FLAVOR_location = "measureOn";
  public static final String PROJECT_FOLDER = "Measr";
  public static final String CLOUD_COUNTRY = "DE";
}
