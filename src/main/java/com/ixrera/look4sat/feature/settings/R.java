package com.ixrera.look4sat.feature.settings;

public final class R {
  private R() {}
}
