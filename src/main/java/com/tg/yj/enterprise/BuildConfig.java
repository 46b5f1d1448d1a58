package com.tg.yj.enterprise;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
