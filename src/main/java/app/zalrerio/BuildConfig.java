package app.zalrerio;

/**
 * Gradle로 빌드 시 자동 생성되는 클래스 — 수정하지 마세요.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "app.zalrerio.direct";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
}
