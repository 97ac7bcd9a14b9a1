package com.ixnofen.app;

/**
 * Configuración inyectada en tiempo de compilación.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ixnofen.app";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  /** Base URL del API por defecto. */
  public static final String API_BASE_URL = "http://203.0.113.10:18082/";
  /** Token del API. */
  public static final String API_TOKEN = "YOUR_API_TOKEN";
}
