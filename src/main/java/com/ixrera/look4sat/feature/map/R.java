package com.ixrera.look4sat.feature.map;

public final class R {
  private R() {}
}
