package com.ixrera.look4sat.core.presentation;

public final class R {
    private R() {}

    public static final class color {
        public static int accent = 2131034137;
        public static int background = 2131034142;

        private color() {}
    }

    public static final class drawable {
        public static int ic_add = 2131165276, ic_arrow = 2131165277, ic_back = 2131165278, ic_calendar = 2131165283, ic_check_off = 2131165290, ic_check_on = 2131165291, ic_clock = 2131165292;
        public static int ic_close = 2131165293, ic_delete = 2131165294, ic_done = 2131165295, ic_elevation = 2131165296, ic_fdroid = 2131165297, ic_filter = 2131165298;
        public static int ic_github = 2131165299, ic_launcher_bg = 2131165300, ic_launcher_fg = 2131165301, ic_launcher_mc = 2131165302, ic_license = 2131165303, ic_map = 2131165304;
        public static int ic_match = 2131165305, ic_moon = 2131165310, ic_passes = 2131165311, ic_pause = 2131165312, ic_play = 2131165313, ic_policy = 2131165314, ic_position = 2131165315;
        public static int ic_pound = 2131165316, ic_radar = 2131165317, ic_radio_tower = 2131165318, ic_radios = 2131165319, ic_satellite_alt = 2131165321;
        public static int ic_satellites = 2131165322, ic_save = 2131165323, ic_search = 2131165324, ic_settings = 2131165325, ic_sun = 2131165326, ic_tags = 2131165327;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400, ic_launcher_round = 2131558401;

        private mipmap() {}
    }

    public static final class string {
        public static int amsat_active = 2131623965, amsat_close = 2131623966, amsat_conflict = 2131623967, amsat_load_failed = 2131623968;
        public static int amsat_name = 2131623969, amsat_no_reports = 2131623970, amsat_not_heard = 2131623971, amsat_refresh = 2131623972;
        public static int amsat_retry = 2131623973, amsat_title = 2131623974, amsat_tlm = 2131623975, amsat_updated = 2131623976;
        public static int app_name = 2131623980;
        public static int btn_accept = 2131623984, btn_cancel = 2131623985;
        public static int empty_list_message = 2131624012;
        public static int map_altitude = 2131624098, map_azimuth = 2131624099, map_copyright = 2131624100, map_distance = 2131624101;
        public static int map_eclipsed = 2131624102, map_elevation = 2131624103, map_latitude = 2131624104, map_longitude = 2131624105;
        public static int map_next = 2131624107, map_period = 2131624108, map_phase = 2131624109, map_prev = 2131624110, map_qth = 2131624111;
        public static int map_velocity = 2131624112, map_visibility = 2131624113, map_visible = 2131624114;
        public static int mutual_both_tracks = 2131624120, mutual_calculating = 2131624121, mutual_chip_calculating = 2131624122;
        public static int mutual_chip_error = 2131624123, mutual_chip_idle = 2131624124, mutual_chip_matches = 2131624125, mutual_chip_none = 2131624126;
        public static int mutual_elevation_opposite = 2131624127, mutual_elevation_you = 2131624128, mutual_grid = 2131624129, mutual_grid_hint = 2131624130;
        public static int mutual_label_opposite = 2131624131, mutual_label_you = 2131624132;
        public static int mutual_lat = 2131624133, mutual_lon = 2131624134, mutual_min_elevation = 2131624135, mutual_open_radar = 2131624136;
        public static int mutual_query = 2131624137, mutual_station_a = 2131624138, mutual_station_b = 2131624139;
        public static int mutual_station_opposite = 2131624140, mutual_station_you = 2131624141;
        public static int mutual_status_calculating = 2131624142, mutual_status_error = 2131624143, mutual_status_idle = 2131624144;
        public static int mutual_status_matches = 2131624145, mutual_status_none = 2131624146, mutual_time_range = 2131624147;
        public static int mutual_title = 2131624148, mutual_use_current = 2131624149;
        public static int nav_amsat = 2131624151, nav_map = 2131624152, nav_mutual = 2131624153, nav_pass = 2131624154, nav_prefs = 2131624155;
        public static int nav_radar = 2131624156, nav_radiocontrol = 2131624157, nav_sat = 2131624158;
        public static int pass_altitude = 2131624162, pass_aosLos = 2131624163, pass_deep_space = 2131624164, pass_elevation = 2131624165;
        public static int pass_empty_list_message = 2131624166, pass_error_message = 2131624167;
        public static int pass_filter_aos_time = 2131624168, pass_filter_deep_space = 2131624169, pass_filter_elev = 2131624170;
        public static int pass_filter_hours = 2131624171, pass_filter_invert_time = 2131624172, pass_filter_title = 2131624173;
        public static int pass_modes_title = 2131624174, pass_satId = 2131624175, pass_time_placeholder = 2131624176;
        public static int pass_welcome_message = 2131624177, pass_welcome_title = 2131624178;
        public static int pass_whatsnew_message = 2131624179, pass_whatsnew_title = 2131624180;
        public static int prefs_app_title = 2131624182, prefs_app_url = 2131624183;
        public static int prefs_bt_frequency_device_hint = 2131624184, prefs_bt_frequency_output_hint = 2131624185;
        public static int prefs_bt_frequency_switch = 2131624186, prefs_bt_output = 2131624187, prefs_bt_perm_error = 2131624188;
        public static int prefs_bt_rotator_device_hint = 2131624189, prefs_bt_rotator_output_hint = 2131624190;
        public static int prefs_bt_rotator_switch = 2131624191, prefs_bt_title = 2131624192;
        public static int prefs_cat_output = 2131624193, prefs_data_clear = 2131624194, prefs_data_clear_success = 2131624195;
        public static int prefs_data_entries = 2131624196, prefs_data_import = 2131624197;
        public static int prefs_data_import_satellites_error = 2131624198, prefs_data_import_transceivers_error = 2131624199;
        public static int prefs_data_output_title = 2131624200, prefs_data_radios = 2131624201;
        public static int prefs_data_sources_satellites_label = 2131624202, prefs_data_sources_title = 2131624203;
        public static int prefs_data_sources_tle_switch = 2131624204, prefs_data_sources_transceivers_label = 2131624205;
        public static int prefs_data_sources_transceivers_switch = 2131624206, prefs_data_sources_url_title = 2131624207;
        public static int prefs_data_title = 2131624208, prefs_data_update = 2131624209, prefs_data_update_success = 2131624210;
        public static int prefs_donate_title = 2131624211, prefs_donate_url = 2131624212;
        public static int prefs_fdroid_title = 2131624213, prefs_fdroid_url = 2131624214;
        public static int prefs_github_title = 2131624215, prefs_github_url = 2131624216;
        public static int prefs_highlight_high = 2131624217, prefs_highlight_low = 2131624218, prefs_highlight_mid = 2131624219;
        public static int prefs_highlight_title = 2131624220, prefs_license_title = 2131624221, prefs_license_url = 2131624222;
        public static int prefs_loc_gps_error = 2131624223, prefs_loc_gps_title = 2131624224;
        public static int prefs_loc_input_error = 2131624225, prefs_loc_input_title = 2131624226;
        public static int prefs_loc_qth_error = 2131624227, prefs_loc_qth_title = 2131624228, prefs_loc_success = 2131624229, prefs_loc_title = 2131624230;
        public static int prefs_locator_text = 2131624231, prefs_locator_title = 2131624232;
        public static int prefs_net_frequency_address_hint = 2131624233, prefs_net_frequency_format_hint = 2131624234;
        public static int prefs_net_frequency_offset_help = 2131624235, prefs_net_frequency_offset_hint = 2131624236;
        public static int prefs_net_frequency_switch = 2131624237, prefs_net_output = 2131624238, prefs_net_perm_error = 2131624239;
        public static int prefs_net_rotator_address_hint = 2131624240, prefs_net_rotator_format_hint = 2131624241;
        public static int prefs_net_rotator_switch = 2131624242, prefs_net_title = 2131624243;
        public static int prefs_other_switch_night_mode = 2131624244, prefs_other_switch_sensors = 2131624245;
        public static int prefs_other_switch_sweep = 2131624246, prefs_other_switch_update = 2131624247, prefs_other_switch_utc = 2131624248;
        public static int prefs_other_title = 2131624249;
        public static int prefs_outro_license = 2131624250, prefs_outro_thanks = 2131624251, prefs_outro_title = 2131624252;
        public static int prefs_privacy_title = 2131624253, prefs_privacy_url = 2131624254, prefs_station_lat_text = 2131624255;
        public static int prefs_station_lon_text = 2131624256, prefs_station_title = 2131624257, prefs_updated_time = 2131624258, prefs_updated_title = 2131624259;
        public static int radar_add = 2131624262, radar_alt_text = 2131624263, radar_alt_value = 2131624264, radar_az_text = 2131624265, radar_az_value = 2131624266;
        public static int radar_back = 2131624267, radar_cw_decoder = 2131624268, radar_cw_reset = 2131624269, radar_cw_start = 2131624270, radar_cw_stop = 2131624271;
        public static int radar_data = 2131624272, radar_dist_text = 2131624273, radar_dist_value = 2131624274;
        public static int radar_doppler_calc = 2131624275, radar_doppler_info = 2131624276, radar_doppler_offset_hint = 2131624277;
        public static int radar_doppler_rx_hint = 2131624278, radar_doppler_tx_hint = 2131624279;
        public static int radar_downlink = 2131624280, radar_eclipsed = 2131624281, radar_el_text = 2131624282, radar_el_value = 2131624283;
        public static int radar_inverted = 2131624284, radar_link_low = 2131624285, radar_link_lowHigh = 2131624286, radar_mode = 2131624287;
        public static int radar_no_data = 2131624288, radar_no_link = 2131624289, radar_notify = 2131624290, radar_string_no = 2131624291, radar_string_yes = 2131624292;
        public static int radar_uplink = 2131624293, radar_visible = 2131624294;
        public static int rc_enable_switch = 2131624298, rc_radio_model = 2131624299, rc_rx_device_hint = 2131624300, rc_rx_name_hint = 2131624301;
        public static int rc_settings_title = 2131624302, rc_tx_device_hint = 2131624303, rc_tx_name_hint = 2131624304;
        public static int sat_clear_all = 2131624308, sat_empty_list_message = 2131624309, sat_search_clear = 2131624310;
        public static int sat_search_hint = 2131624311, sat_select_all = 2131624312, sat_type_hint = 2131624313, sat_type_title = 2131624314;
        public static int sat_warning_message = 2131624315, sat_warning_title = 2131624316;

        private string() {}
    }

    public static final class style {
        public static int Theme_Look4Sat_SplashScreen = 2131689749;

        private style() {}
    }
}
