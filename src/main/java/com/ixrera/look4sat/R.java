package com.ixrera.look4sat;

public final class R {
    private R() {}

    public static final class xml {
        public static int _generated_res_locale_config = 2131820544;
        public static int network_security_config = 2131820545;

        private xml() {}
    }
}
