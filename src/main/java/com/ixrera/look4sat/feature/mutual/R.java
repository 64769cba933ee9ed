package com.ixrera.look4sat.feature.mutual;

public final class R {
  private R() {}
}
