package com.ixrera.look4sat.feature.status;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    /**
     * @drawable/ic_refresh
     */
    public static int ic_refresh = 0x7f070088;
  }
}
