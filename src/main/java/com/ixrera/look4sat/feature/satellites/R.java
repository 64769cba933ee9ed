package com.ixrera.look4sat.feature.satellites;

public final class R {
  private R() {}
}
