package com.ixrera.look4sat.feature.cw;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    /**
     * @color/purple_500
     */
    public static int purple_500 = 0x7f05004d;
  }

  public static final class drawable {
    private drawable() {}

    /**
     * @drawable/ic_baseline_delete_24
     */
    public static int ic_baseline_delete_24 = 0x7f07005f;

    /**
     * @drawable/ic_baseline_pause_24
     */
    public static int ic_baseline_pause_24 = 0x7f070060;

    /**
     * @drawable/ic_baseline_save_24
     */
    public static int ic_baseline_save_24 = 0x7f070061;

    /**
     * @drawable/ic_baseline_share_24
     */
    public static int ic_baseline_share_24 = 0x7f070062;
  }

  public static final class id {
    private id() {}

    /**
     * @id/clear_mnu
     */
    public static int clear_mnu = 0x7f080078;

    /**
     * @id/decodedTextView
     */
    public static int decodedTextView = 0x7f080089;

    /**
     * @id/help_mnu
     */
    public static int help_mnu = 0x7f0800b4;

    /**
     * @id/pause_mnu
     */
    public static int pause_mnu = 0x7f0800f2;

    /**
     * @id/premium_mnu
     */
    public static int premium_mnu = 0x7f0800f7;

    /**
     * @id/rate_mnu
     */
    public static int rate_mnu = 0x7f0800fb;

    /**
     * @id/record_signals_mnu
     */
    public static int record_signals_mnu = 0x7f0800fd;

    /**
     * @id/save_mnu
     */
    public static int save_mnu = 0x7f080105;

    /**
     * @id/scaleView
     */
    public static int scaleView = 0x7f080109;

    /**
     * @id/settings_mnu
     */
    public static int settings_mnu = 0x7f080119;

    /**
     * @id/statusTextView
     */
    public static int statusTextView = 0x7f080135;

    /**
     * @id/verticalLayout
     */
    public static int verticalLayout = 0x7f080167;

    /**
     * @id/waterfallView
     */
    public static int waterfallView = 0x7f080172;
  }

  public static final class integer {
    private integer() {}

    /**
     * @integer/default_font_size
     */
    public static int default_font_size = 0x7f090004;
  }

  public static final class layout {
    private layout() {}

    /**
     * @layout/activity_main
     */
    public static int activity_main = 0x7f0b001c;

    /**
     * @layout/cw_panel_main
     */
    public static int cw_panel_main = 0x7f0b001f;
  }

  public static final class menu {
    private menu() {}

    /**
     * @menu/options_menu
     */
    public static int options_menu = 0x7f0c0000;
  }

  public static final class string {
    private string() {}

    /**
     * @string/clear
     */
    public static int clear = 0x7f0e0043;

    /**
     * @string/decoded_text
     */
    public static int decoded_text = 0x7f0e0048;

    /**
     * @string/frequency_scale
     */
    public static int frequency_scale = 0x7f0e005a;

    /**
     * @string/help
     */
    public static int help = 0x7f0e005b;

    /**
     * @string/idle
     */
    public static int idle = 0x7f0e005d;

    /**
     * @string/message_type
     */
    public static int message_type = 0x7f0e00b7;

    /**
     * @string/pause
     */
    public static int pause = 0x7f0e00f5;

    /**
     * @string/premium
     */
    public static int premium = 0x7f0e0144;

    /**
     * @string/rate
     */
    public static int rate = 0x7f0e0169;

    /**
     * @string/record_signals
     */
    public static int record_signals = 0x7f0e0171;

    /**
     * @string/save_text
     */
    public static int save_text = 0x7f0e017d;

    /**
     * @string/settings
     */
    public static int settings = 0x7f0e0184;

    /**
     * @string/tap_back_again_to_close
     */
    public static int tap_back_again_to_close = 0x7f0e018e;

    /**
     * @string/waterfall_display
     */
    public static int waterfall_display = 0x7f0e0194;
  }
}
