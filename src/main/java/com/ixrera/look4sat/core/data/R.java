package com.ixrera.look4sat.core.data;

public final class R {
    private R() {}
}
