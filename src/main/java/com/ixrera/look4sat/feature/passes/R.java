package com.ixrera.look4sat.feature.passes;

public final class R {
  private R() {}
}
