package com.ixrera.look4sat.feature.radar;

public final class R {
  private R() {}
}
