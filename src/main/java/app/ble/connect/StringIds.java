/*
 * Holds 780 named int constants, with values from 0x7F0E0000 to 0x7F0E030F, and no methods or
 * mutable state. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it. A caller compiled against an older value keeps that value until the caller is
 * recompiled as well. Values rise by exactly one per declaration, with declarations in the
 * character order of their names, except at four skipped offsets, so no two constants share a
 * value. Nothing here maps a value back to its name; callers can only read the fields by name.
 */
package app.ble.connect;

/**
 * Final, so it cannot be subclassed, and it declares no constructor, so Java supplies a public
 * no-argument one; an instance carries no data because every member is static. All values share
 * the upper half 0x7F0E, so (id >>> 16) == 0x7F0E holds for each constant, and id & 0xFFFF gives
 * its offset. For example, 0x7F0E002B & 0xFFFF = 0x2B = 43 for app_name.
 */
public final class StringIds {
    /**
     * Lowest value in the class, offset 0. In decimal, 0x7F0E0000 = 127 × 16^6 + 14 × 16^4 =
     * 2130706432 + 917504 = 2131623936. That is positive and below Integer.MAX_VALUE (2147483647),
     * so no constant here is negative and signed comparisons order them the same way as their hex
     * values.
     */
    public static final int BMAppUpdate = 0x7F0E0000;
    /**
     * Because these are constant expressions, they can serve as case labels in a switch. No two
     * share a value, so using any set of them as labels in one switch never raises a
     * duplicate-label compile error.
     */
    public static final int BMBreak_Network = 0x7F0E0001;
    public static final int BMDialog_InstallAPK = 0x7F0E0002;
    public static final int BMGprsCondition = 0x7F0E0003;
    public static final int BMIgnore = 0x7F0E0004;
    public static final int BMNewVersion = 0x7F0E0005;
    public static final int BMNotNow = 0x7F0E0006;
    public static final int BMTargetSize = 0x7F0E0007;
    public static final int BMToast_IsUpdating = 0x7F0E0008;
    public static final int BMUpdateCheck = 0x7F0E0009;
    public static final int BMUpdateContent = 0x7F0E000A;
    public static final int BMUpdateNow = 0x7F0E000B;
    public static final int BMUpdateSize = 0x7F0E000C;
    public static final int BMUpdateTitle = 0x7F0E000D;
    /**
     * Declaration order follows character codes, not case-insensitive order. 'B' (66) and 'S' (83)
     * come before 'a' (97), so the names starting with BM and SC_ occupy offsets 0x00 to 0x0E
     * ahead of every lowercase name.
     */
    public static final int SC_release_time = 0x7F0E000E;
    /**
     * The 27 names beginning abc_ run without a gap from 0x0F to 0x29: 0x29 − 0x0F = 26, plus one
     * for the first entry, gives 27.
     */
    public static final int abc_action_bar_home_description = 0x7F0E000F;
    public static final int abc_action_bar_up_description = 0x7F0E0010;
    public static final int abc_action_menu_overflow_description = 0x7F0E0011;
    public static final int abc_action_mode_done = 0x7F0E0012;
    public static final int abc_activity_chooser_view_see_all = 0x7F0E0013;
    public static final int abc_activitychooserview_choose_application = 0x7F0E0014;
    public static final int abc_capital_off = 0x7F0E0015;
    public static final int abc_capital_on = 0x7F0E0016;
    public static final int abc_menu_alt_shortcut_label = 0x7F0E0017;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F0E0018;
    public static final int abc_menu_delete_shortcut_label = 0x7F0E0019;
    public static final int abc_menu_enter_shortcut_label = 0x7F0E001A;
    public static final int abc_menu_function_shortcut_label = 0x7F0E001B;
    public static final int abc_menu_meta_shortcut_label = 0x7F0E001C;
    public static final int abc_menu_shift_shortcut_label = 0x7F0E001D;
    public static final int abc_menu_space_shortcut_label = 0x7F0E001E;
    public static final int abc_menu_sym_shortcut_label = 0x7F0E001F;
    public static final int abc_prepend_shortcut_label = 0x7F0E0020;
    public static final int abc_search_hint = 0x7F0E0021;
    public static final int abc_searchview_description_clear = 0x7F0E0022;
    public static final int abc_searchview_description_query = 0x7F0E0023;
    public static final int abc_searchview_description_search = 0x7F0E0024;
    public static final int abc_searchview_description_submit = 0x7F0E0025;
    public static final int abc_searchview_description_voice = 0x7F0E0026;
    public static final int abc_shareactionprovider_share_with = 0x7F0E0027;
    public static final int abc_shareactionprovider_share_with_application = 0x7F0E0028;
    public static final int abc_toolbar_collapse_description = 0x7F0E0029;
    /**
     * The sequence skips 0x2A here: abc_toolbar_collapse_description is 0x29 and app_name is 0x2B.
     * From this point on, a constant's offset is one more than its zero-based position in the
     * declaration list. For example, app_name is at position 42 but has offset 43, so nothing may
     * compute a value from a position.
     */
    public static final int app_name = 0x7F0E002B;
    public static final int balance_start_voltage = 0x7F0E002C;
    public static final int balance_window = 0x7F0E002D;
    /**
     * The fourteen entries from this line through 0x7F0E003B form one unbroken run: 0x3B − 0x2E =
     * 13, plus one for the first entry, gives 14.
     */
    public static final int bmob_common_action_cancel = 0x7F0E002E;
    public static final int bmob_common_action_continue = 0x7F0E002F;
    public static final int bmob_common_action_info_exist = 0x7F0E0030;
    public static final int bmob_common_action_pause = 0x7F0E0031;
    public static final int bmob_common_download_failed = 0x7F0E0032;
    public static final int bmob_common_download_finish = 0x7F0E0033;
    public static final int bmob_common_download_notification_prefix = 0x7F0E0034;
    public static final int bmob_common_info_interrupt = 0x7F0E0035;
    public static final int bmob_common_network_break_alert = 0x7F0E0036;
    public static final int bmob_common_patch_finish = 0x7F0E0037;
    public static final int bmob_common_pause_notification_prefix = 0x7F0E0038;
    public static final int bmob_common_silent_download_finish = 0x7F0E0039;
    public static final int bmob_common_start_download_notification = 0x7F0E003A;
    public static final int bmob_common_start_patch_notification = 0x7F0E003B;
    public static final int brvah_app_name = 0x7F0E003C;
    public static final int brvah_load_end = 0x7F0E003D;
    public static final int brvah_load_failed = 0x7F0E003E;
    public static final int brvah_loading = 0x7F0E003F;
    public static final int bule_normal = 0x7F0E0040;
    public static final int cancel = 0x7F0E0041;
    /**
     * Where a name ending _release is followed by the same name plus _delay, the longer name sorts
     * straight after its prefix. The pair therefore always differs by exactly one; for example,
     * cell_OV_release is 0x42 and cell_OV_release_delay is 0x43. The same holds for the UV, LT and
     * OT pairs below.
     */
    public static final int cell_OV_release = 0x7F0E0042;
    public static final int cell_OV_release_delay = 0x7F0E0043;
    public static final int cell_UV_release = 0x7F0E0044;
    public static final int cell_UV_release_delay = 0x7F0E0045;
    public static final int cell_under_voltage = 0x7F0E0046;
    public static final int charge_end_vol = 0x7F0E0047;
    public static final int chg_LT_release = 0x7F0E0048;
    public static final int chg_LT_release_delay = 0x7F0E0049;
    public static final int chg_OT_release = 0x7F0E004A;
    public static final int chg_OT_release_delay = 0x7F0E004B;
    public static final int chg_low_temp = 0x7F0E004C;
    public static final int chg_over_temp = 0x7F0E004D;
    public static final int cycle_count = 0x7F0E004E;
    public static final int cycle_power = 0x7F0E004F;
    public static final int dis_LT_release = 0x7F0E0050;
    public static final int dis_LT_release_delay = 0x7F0E0051;
    public static final int dis_OT_release = 0x7F0E0052;
    public static final int dis_OT_release_delay = 0x7F0E0053;
    public static final int dis_low_temp = 0x7F0E0054;
    public static final int dis_over_temp = 0x7F0E0055;
    public static final int discharging_rate = 0x7F0E0056;
    public static final int fet_ctrl_time = 0x7F0E0057;
    public static final int full_charge_vol = 0x7F0E0058;
    public static final int hard_cell_over_voltage = 0x7F0E0059;
    public static final int hard_cell_over_voltage_delay = 0x7F0E005A;
    public static final int hard_cell_under_voltage = 0x7F0E005B;
    public static final int hard_cell_under_voltage_delay = 0x7F0E005C;
    public static final int hardware_DsgOver_current = 0x7F0E005D;
    public static final int hardware_DsgOver_current_delay = 0x7F0E005E;
    public static final int hardware_over_current = 0x7F0E005F;
    public static final int hardware_over_current_delay = 0x7F0E0060;
    public static final int hello_blank_fragment = 0x7F0E0061;
    public static final int icon = 0x7F0E0062;
    public static final int language = 0x7F0E0063;
    /**
     * Second skipped offset: language is 0x63 (99) and menu_param_set is 0x65 (101), so 0x64
     * belongs to no constant. From here on, each offset is two more than the one its position
     * would give.
     */
    public static final int menu_param_set = 0x7F0E0065;
    public static final int nominal_power = 0x7F0E0066;
    public static final int objectbox_objectBrowserNotificationText = 0x7F0E0067;
    public static final int objectbox_objectBrowserNotificationTitle = 0x7F0E0068;
    /**
     * In each of the three-name groups here, _delay sorts before _release because 'd' (100) is
     * less than 'r' (114). So over_charge_current is 0x69, its _delay form is 0x6A and its
     * _release form is 0x6B. over_dis_current follows the same layout at 0x6C to 0x6E.
     */
    public static final int over_charge_current = 0x7F0E0069;
    public static final int over_charge_current_delay = 0x7F0E006A;
    public static final int over_charge_current_release = 0x7F0E006B;
    public static final int over_dis_current = 0x7F0E006C;
    public static final int over_dis_current_delay = 0x7F0E006D;
    public static final int over_dis_current_release = 0x7F0E006E;
    public static final int pack_OV_release = 0x7F0E006F;
    public static final int pack_OV_release_delay = 0x7F0E0070;
    public static final int pack_UV_release = 0x7F0E0071;
    public static final int pack_UV_release_delay = 0x7F0E0072;
    public static final int pack_num = 0x7F0E0073;
    public static final int pack_over_voltage = 0x7F0E0074;
    public static final int pack_under_voltage = 0x7F0E0075;
    /**
     * Third skipped offset: pack_under_voltage is 0x75 and this entry is 0x77. The eight
     * pickerview_ names then run without a gap from 0x77 to 0x7E.
     */
    public static final int pickerview_cancel = 0x7F0E0077;
    public static final int pickerview_day = 0x7F0E0078;
    public static final int pickerview_hours = 0x7F0E0079;
    public static final int pickerview_minutes = 0x7F0E007A;
    public static final int pickerview_month = 0x7F0E007B;
    public static final int pickerview_seconds = 0x7F0E007C;
    public static final int pickerview_submit = 0x7F0E007D;
    public static final int pickerview_year = 0x7F0E007E;
    public static final int protection = 0x7F0E007F;
    public static final int red_err = 0x7F0E0080;
    public static final int search_menu_title = 0x7F0E0081;
    public static final int sense_resistor = 0x7F0E0082;
    public static final int serial_number = 0x7F0E0083;
    public static final int status_bar_notification_info_overflow = 0x7F0E0084;
    /**
     * From here through 0x7F0E02F6, every name begins with str_. That is 626 of the 780 constants:
     * 0x2F6 − 0x85 = 0x271 = 625, plus one for the first entry. No offset is skipped inside this
     * range.
     */
    public static final int str_about = 0x7F0E0085;
    public static final int str_about_us = 0x7F0E0086;
    public static final int str_address = 0x7F0E0087;
    public static final int str_advanced_setting = 0x7F0E0088;
    public static final int str_all_parallel = 0x7F0E0089;
    public static final int str_all_series = 0x7F0E008A;
    public static final int str_amb_ot_alarm = 0x7F0E008B;
    public static final int str_amb_ot_prot = 0x7F0E008C;
    public static final int str_amb_ut_alarm = 0x7F0E008D;
    public static final int str_amb_ut_prot = 0x7F0E008E;
    public static final int str_ambient_temp = 0x7F0E008F;
    public static final int str_auto_connect = 0x7F0E0090;
    public static final int str_baidu_js = 0x7F0E0091;
    public static final int str_balance_enable = 0x7F0E0092;
    public static final int str_balance_switch = 0x7F0E0093;
    public static final int str_balance_turn_on_voltage = 0x7F0E0094;
    public static final int str_balancer = 0x7F0E0095;
    public static final int str_balancing = 0x7F0E0096;
    public static final int str_balancing_precision = 0x7F0E0097;
    /**
     * Numbered names sort character by character, so "10" comes before "2". str_baohu_1 is 0x9A,
     * str_baohu_10 is 0x9B and str_baohu_2 is 0xA3. Adding n to one base value does not give the
     * nth entry. Each constant has to be referenced by its own name.
     */
    public static final int str_baohu_0 = 0x7F0E0098;
    public static final int str_baohu_0_short = 0x7F0E0099;
    public static final int str_baohu_1 = 0x7F0E009A;
    public static final int str_baohu_10 = 0x7F0E009B;
    public static final int str_baohu_10_short = 0x7F0E009C;
    public static final int str_baohu_11 = 0x7F0E009D;
    public static final int str_baohu_11_short = 0x7F0E009E;
    public static final int str_baohu_12 = 0x7F0E009F;
    public static final int str_baohu_13 = 0x7F0E00A0;
    public static final int str_baohu_14 = 0x7F0E00A1;
    /**
     * "1_short" sorts after "14" because '_' (95) is greater than '4' (52), and before "2" because
     * '1' is less than '2'. That places str_baohu_1_short at 0xA2, right after str_baohu_14 at
     * 0xA1. Short variants exist only for 0 through 11; numbers 12, 13 and 14 have none.
     */
    public static final int str_baohu_1_short = 0x7F0E00A2;
    public static final int str_baohu_2 = 0x7F0E00A3;
    public static final int str_baohu_2_short = 0x7F0E00A4;
    public static final int str_baohu_3 = 0x7F0E00A5;
    public static final int str_baohu_3_short = 0x7F0E00A6;
    public static final int str_baohu_4 = 0x7F0E00A7;
    public static final int str_baohu_4_short = 0x7F0E00A8;
    public static final int str_baohu_5 = 0x7F0E00A9;
    public static final int str_baohu_5_short = 0x7F0E00AA;
    public static final int str_baohu_6 = 0x7F0E00AB;
    public static final int str_baohu_6_short = 0x7F0E00AC;
    public static final int str_baohu_7 = 0x7F0E00AD;
    public static final int str_baohu_7_short = 0x7F0E00AE;
    public static final int str_baohu_8 = 0x7F0E00AF;
    public static final int str_baohu_8_short = 0x7F0E00B0;
    public static final int str_baohu_9 = 0x7F0E00B1;
    public static final int str_baohu_9_short = 0x7F0E00B2;
    /**
     * The two unnumbered entries come after every numbered one because 'n' (110) sorts after all
     * digits. str_baohu_none is 0xB3 and str_baohu_short_none is 0xB4. Unlike the numbered pairs,
     * which end in _short, this pair places short before none, so its names do not follow the
     * numbered pattern.
     */
    public static final int str_baohu_none = 0x7F0E00B3;
    public static final int str_baohu_short_none = 0x7F0E00B4;
    public static final int str_base_info = 0x7F0E00B5;
    public static final int str_base_settings = 0x7F0E00B6;
    public static final int str_batch = 0x7F0E00B7;
    public static final int str_batteries_voltage = 0x7F0E00B8;
    public static final int str_battery = 0x7F0E00B9;
    public static final int str_battery_cell = 0x7F0E00BA;
    public static final int str_battery_health = 0x7F0E00BB;
    public static final int str_battery_info = 0x7F0E00BC;
    public static final int str_battery_information = 0x7F0E00BD;
    public static final int str_battery_name = 0x7F0E00BE;
    public static final int str_battery_num = 0x7F0E00BF;
    public static final int str_battery_settings = 0x7F0E00C0;
    public static final int str_bind = 0x7F0E00C1;
    public static final int str_bind_device = 0x7F0E00C2;
    public static final int str_ble_manager = 0x7F0E00C3;
    public static final int str_bluetooth = 0x7F0E00C4;
    public static final int str_bms_history = 0x7F0E00C5;
    public static final int str_bms_model = 0x7F0E00C6;
    /**
     * The 47 names beginning str_bq_ run without a gap from 0xC7 to 0xF5: 0xF5 − 0xC7 = 46, plus
     * one, gives 47. The run sits between str_bms_model at 0xC6 and str_can_connect at 0xF6.
     */
    public static final int str_bq_aee_failure = 0x7F0E00C7;
    public static final int str_bq_cell_overvoltage_alarm = 0x7F0E00C8;
    public static final int str_bq_cell_overvoltage_protection = 0x7F0E00C9;
    public static final int str_bq_cell_undervoltage_alarm = 0x7F0E00CA;
    public static final int str_bq_cell_undervoltage_protection = 0x7F0E00CB;
    public static final int str_bq_change_current_alarm = 0x7F0E00CC;
    public static final int str_bq_change_high_temp_alarm = 0x7F0E00CD;
    public static final int str_bq_change_high_temp_protection = 0x7F0E00CE;
    public static final int str_bq_change_low_temp_alarm = 0x7F0E00CF;
    public static final int str_bq_change_low_temp_protection = 0x7F0E00D0;
    public static final int str_bq_change_over_current = 0x7F0E00D1;
    public static final int str_bq_change_over_current_protection = 0x7F0E00D2;
    public static final int str_bq_charge_secondary_overcurrent_lock = 0x7F0E00D3;
    public static final int str_bq_charge_secondary_overcurrent_protection = 0x7F0E00D4;
    public static final int str_bq_charging_tube_failure = 0x7F0E00D5;
    public static final int str_bq_dischange_high_temp_alarm = 0x7F0E00D6;
    public static final int str_bq_dischange_high_temp_protection = 0x7F0E00D7;
    public static final int str_bq_dischange_low_temp_alarm = 0x7F0E00D8;
    public static final int str_bq_dischange_low_temp_protection = 0x7F0E00D9;
    public static final int str_bq_discharg_tube_failure = 0x7F0E00DA;
    public static final int str_bq_discharge_current_alarm = 0x7F0E00DB;
    public static final int str_bq_discharge_current_protection = 0x7F0E00DC;
    public static final int str_bq_discharge_secondary_overcurrent_lock = 0x7F0E00DD;
    public static final int str_bq_discharge_secondary_overcurrent_protection = 0x7F0E00DE;
    public static final int str_bq_gyro_lock = 0x7F0E00DF;
    public static final int str_bq_gyro_zero_not_calibrated = 0x7F0E00E0;
    public static final int str_bq_gyroscope_failure = 0x7F0E00E1;
    public static final int str_bq_high_voltage_protection = 0x7F0E00E2;
    public static final int str_bq_low_remaining_capacity_alarm = 0x7F0E00E3;
    public static final int str_bq_mos_temp_high_alarm = 0x7F0E00E4;
    public static final int str_bq_mos_temp_high_protection = 0x7F0E00E5;
    public static final int str_bq_mos_temp_low_alarm = 0x7F0E00E6;
    public static final int str_bq_mos_temp_low_protection = 0x7F0E00E7;
    public static final int str_bq_ntc_failure = 0x7F0E00E8;
    public static final int str_bq_oupput_short_lock = 0x7F0E00E9;
    public static final int str_bq_oupput_short_protection = 0x7F0E00EA;
    public static final int str_bq_power_temp_high_protection = 0x7F0E00EB;
    public static final int str_bq_reverse_connection_protection = 0x7F0E00EC;
    public static final int str_bq_short = 0x7F0E00ED;
    public static final int str_bq_single_differential_failure = 0x7F0E00EE;
    public static final int str_bq_temp_protection = 0x7F0E00EF;
    public static final int str_bq_total_pressure_overvoltage_alarm = 0x7F0E00F0;
    public static final int str_bq_total_pressure_overvoltage_protection = 0x7F0E00F1;
    public static final int str_bq_total_pressure_undervoltage_alarm = 0x7F0E00F2;
    public static final int str_bq_total_pressure_undervoltage_protection = 0x7F0E00F3;
    public static final int str_bq_undervoltage_protection = 0x7F0E00F4;
    public static final int str_bq_zero_point_not_calibrated_alarm = 0x7F0E00F5;
    public static final int str_can_connect = 0x7F0E00F6;
    public static final int str_capacity = 0x7F0E00F7;
    public static final int str_cell = 0x7F0E00F8;
    public static final int str_cell_empty_voltage = 0x7F0E00F9;
    public static final int str_cell_full_voltage = 0x7F0E00FA;
    public static final int str_cell_high = 0x7F0E00FB;
    public static final int str_cell_low = 0x7F0E00FC;
    public static final int str_cell_ov_alarm = 0x7F0E00FD;
    public static final int str_cell_ov_prot = 0x7F0E00FE;
    public static final int str_cell_overvoltage_times = 0x7F0E00FF;
    public static final int str_cell_ovp = 0x7F0E0100;
    public static final int str_cell_ovp_release = 0x7F0E0101;
    public static final int str_cell_ovp_release_delay = 0x7F0E0102;
    public static final int str_cell_state = 0x7F0E0103;
    public static final int str_cell_total_voltage = 0x7F0E0104;
    public static final int str_cell_unbalance = 0x7F0E0105;
    public static final int str_cell_undervoltage_times = 0x7F0E0106;
    public static final int str_cell_uv_alarm = 0x7F0E0107;
    public static final int str_cell_uv_prot = 0x7F0E0108;
    public static final int str_cell_uvp = 0x7F0E0109;
    public static final int str_cell_uvp_release = 0x7F0E010A;
    public static final int str_cell_uvp_release_delay = 0x7F0E010B;
    public static final int str_cell_voltage = 0x7F0E010C;
    public static final int str_cell_voltage_balancing = 0x7F0E010D;
    public static final int str_cells = 0x7F0E010E;
    public static final int str_celsius = 0x7F0E010F;
    public static final int str_change_device_name = 0x7F0E0110;
    public static final int str_change_language = 0x7F0E0111;
    public static final int str_change_pwd = 0x7F0E0112;
    public static final int str_charge = 0x7F0E0113;
    public static final int str_charge_balance = 0x7F0E0114;
    public static final int str_charge_current = 0x7F0E0115;
    public static final int str_charge_discharge_time = 0x7F0E0116;
    public static final int str_charge_end = 0x7F0E0117;
    public static final int str_charge_high_temperature_times = 0x7F0E0118;
    public static final int str_charge_low_temperature_times = 0x7F0E0119;
    public static final int str_charge_max_current = 0x7F0E011A;
    public static final int str_charge_ocp = 0x7F0E011B;
    public static final int str_charge_ocp_release = 0x7F0E011C;
    public static final int str_charge_ocp_release_delay = 0x7F0E011D;
    public static final int str_charge_over_current_times = 0x7F0E011E;
    public static final int str_charge_start = 0x7F0E011F;
    /**
     * A trailing underscore makes a separate field with its own value. str_charge_start is 0x11F
     * and str_charge_start_ is 0x120. Likewise, str_discharge_start and str_discharge_start_ are
     * 0x160 and 0x161, and str_temp and str_temp_ are 0x2A6 and 0x2A7. Mixing up the two spellings
     * still compiles but yields the neighbouring value.
     */
    public static final int str_charge_start_ = 0x7F0E0120;
    public static final int str_charge_switch = 0x7F0E0121;
    public static final int str_charge_time = 0x7F0E0122;
    public static final int str_charge_time_h_unit = 0x7F0E0123;
    public static final int str_charge_time_m_unit = 0x7F0E0124;
    public static final int str_charge_time_unit = 0x7F0E0125;
    public static final int str_charging = 0x7F0E0126;
    public static final int str_charging_otp = 0x7F0E0127;
    public static final int str_charging_otp_release = 0x7F0E0128;
    public static final int str_charging_otp_release_delay = 0x7F0E0129;
    public static final int str_charging_state = 0x7F0E012A;
    public static final int str_charging_utp = 0x7F0E012B;
    public static final int str_charging_utp_release = 0x7F0E012C;
    public static final int str_charging_utp_release_delay = 0x7F0E012D;
    public static final int str_chg_ot_alarm = 0x7F0E012E;
    public static final int str_chg_ot_prot = 0x7F0E012F;
    public static final int str_chg_ut_alarm = 0x7F0E0130;
    public static final int str_chg_ut_prot = 0x7F0E0131;
    public static final int str_chgfet_fualt = 0x7F0E0132;
    public static final int str_close = 0x7F0E0133;
    public static final int str_close_auto = 0x7F0E0134;
    public static final int str_coc_alarm = 0x7F0E0135;
    public static final int str_coc_prot = 0x7F0E0136;
    public static final int str_confirm = 0x7F0E0137;
    public static final int str_connect = 0x7F0E0138;
    public static final int str_connect_none = 0x7F0E0139;
    public static final int str_connect_none_1 = 0x7F0E013A;
    public static final int str_connect_type = 0x7F0E013B;
    public static final int str_connectable = 0x7F0E013C;
    public static final int str_connected = 0x7F0E013D;
    public static final int str_connecting_bluetooth = 0x7F0E013E;
    public static final int str_consumer_hotline = 0x7F0E013F;
    public static final int str_contact = 0x7F0E0140;
    public static final int str_control_panel = 0x7F0E0141;
    public static final int str_current = 0x7F0E0142;
    public static final int str_current_50 = 0x7F0E0143;
    public static final int str_current_change = 0x7F0E0144;
    public static final int str_cycle_capacity = 0x7F0E0145;
    public static final int str_cycles = 0x7F0E0146;
    public static final int str_dashboard = 0x7F0E0147;
    public static final int str_data = 0x7F0E0148;
    public static final int str_device = 0x7F0E0149;
    public static final int str_device_can_connect = 0x7F0E014A;
    public static final int str_device_list = 0x7F0E014B;
    public static final int str_device_moder = 0x7F0E014C;
    public static final int str_device_searching = 0x7F0E014D;
    public static final int str_devise_connect = 0x7F0E014E;
    public static final int str_dis_connect = 0x7F0E014F;
    public static final int str_discharge = 0x7F0E0150;
    public static final int str_discharge_charge = 0x7F0E0151;
    public static final int str_discharge_charge_switch = 0x7F0E0152;
    public static final int str_discharge_charging_control = 0x7F0E0153;
    public static final int str_discharge_current = 0x7F0E0154;
    public static final int str_discharge_end = 0x7F0E0155;
    public static final int str_discharge_high_temperature_times = 0x7F0E0156;
    public static final int str_discharge_low_temperature_times = 0x7F0E0157;
    public static final int str_discharge_max_current = 0x7F0E0158;
    public static final int str_discharge_ocp = 0x7F0E0159;
    public static final int str_discharge_ocp_release = 0x7F0E015A;
    public static final int str_discharge_ocp_release_delay = 0x7F0E015B;
    public static final int str_discharge_otp = 0x7F0E015C;
    public static final int str_discharge_otp_release = 0x7F0E015D;
    public static final int str_discharge_otp_release_delay = 0x7F0E015E;
    public static final int str_discharge_over_current_times = 0x7F0E015F;
    public static final int str_discharge_start = 0x7F0E0160;
    public static final int str_discharge_start_ = 0x7F0E0161;
    /**
     * str_discharge_start_ is a prefix of the _dj, _jr and _kz names, so it sorts before them.
     * Those three follow at 0x162, 0x163 and 0x164, in that order, because 'd' < 'j' < 'k'.
     */
    public static final int str_discharge_start_dj = 0x7F0E0162;
    public static final int str_discharge_start_jr = 0x7F0E0163;
    public static final int str_discharge_start_kz = 0x7F0E0164;
    public static final int str_discharge_state = 0x7F0E0165;
    public static final int str_discharge_switch = 0x7F0E0166;
    public static final int str_discharge_time = 0x7F0E0167;
    public static final int str_discharge_utp = 0x7F0E0168;
    public static final int str_discharge_utp_release = 0x7F0E0169;
    public static final int str_discharge_utp_release_delay = 0x7F0E016A;
    public static final int str_discharging = 0x7F0E016B;
    public static final int str_disconnected = 0x7F0E016C;
    public static final int str_disconnecting = 0x7F0E016D;
    public static final int str_distance = 0x7F0E016E;
    /**
     * The 45 str_dl_protect_ constants span 0x16F to 0x19B in character order, not numeric order.
     * _1 is 0x16F, _10 to _19 are 0x170 to 0x179, _2 is 0x17B, _20 to _29 are 0x17C to 0x185, _3
     * is 0x186, _30 to _39 are 0x187 to 0x190, _4 is 0x191, _40 to _44 are 0x192 to 0x196, and _5
     * to _9 are 0x197 to 0x19B. For example, _2 − _1 = 0x17B − 0x16F = 12.
     */
    public static final int str_dl_protect_1 = 0x7F0E016F;
    public static final int str_dl_protect_10 = 0x7F0E0170;
    public static final int str_dl_protect_11 = 0x7F0E0171;
    public static final int str_dl_protect_12 = 0x7F0E0172;
    public static final int str_dl_protect_13 = 0x7F0E0173;
    public static final int str_dl_protect_14 = 0x7F0E0174;
    public static final int str_dl_protect_15 = 0x7F0E0175;
    public static final int str_dl_protect_16 = 0x7F0E0176;
    public static final int str_dl_protect_17 = 0x7F0E0177;
    public static final int str_dl_protect_18 = 0x7F0E0178;
    public static final int str_dl_protect_19 = 0x7F0E0179;
    /**
     * Only number 1 has a _short form in this group. It sorts after _19 because '_' (95) exceeds
     * '9' (57), and before _2, so it takes 0x17A between them.
     */
    public static final int str_dl_protect_1_short = 0x7F0E017A;
    public static final int str_dl_protect_2 = 0x7F0E017B;
    public static final int str_dl_protect_20 = 0x7F0E017C;
    public static final int str_dl_protect_21 = 0x7F0E017D;
    public static final int str_dl_protect_22 = 0x7F0E017E;
    public static final int str_dl_protect_23 = 0x7F0E017F;
    public static final int str_dl_protect_24 = 0x7F0E0180;
    public static final int str_dl_protect_25 = 0x7F0E0181;
    public static final int str_dl_protect_26 = 0x7F0E0182;
    public static final int str_dl_protect_27 = 0x7F0E0183;
    public static final int str_dl_protect_28 = 0x7F0E0184;
    public static final int str_dl_protect_29 = 0x7F0E0185;
    public static final int str_dl_protect_3 = 0x7F0E0186;
    public static final int str_dl_protect_30 = 0x7F0E0187;
    public static final int str_dl_protect_31 = 0x7F0E0188;
    public static final int str_dl_protect_32 = 0x7F0E0189;
    public static final int str_dl_protect_33 = 0x7F0E018A;
    public static final int str_dl_protect_34 = 0x7F0E018B;
    public static final int str_dl_protect_35 = 0x7F0E018C;
    public static final int str_dl_protect_36 = 0x7F0E018D;
    public static final int str_dl_protect_37 = 0x7F0E018E;
    public static final int str_dl_protect_38 = 0x7F0E018F;
    public static final int str_dl_protect_39 = 0x7F0E0190;
    public static final int str_dl_protect_4 = 0x7F0E0191;
    public static final int str_dl_protect_40 = 0x7F0E0192;
    public static final int str_dl_protect_41 = 0x7F0E0193;
    public static final int str_dl_protect_42 = 0x7F0E0194;
    public static final int str_dl_protect_43 = 0x7F0E0195;
    public static final int str_dl_protect_44 = 0x7F0E0196;
    public static final int str_dl_protect_5 = 0x7F0E0197;
    public static final int str_dl_protect_6 = 0x7F0E0198;
    public static final int str_dl_protect_7 = 0x7F0E0199;
    public static final int str_dl_protect_8 = 0x7F0E019A;
    public static final int str_dl_protect_9 = 0x7F0E019B;
    public static final int str_doc_alarm = 0x7F0E019C;
    public static final int str_doc_prot = 0x7F0E019D;
    public static final int str_dsg_ot_alarm = 0x7F0E019E;
    public static final int str_dsg_ot_prot = 0x7F0E019F;
    public static final int str_dsg_ut_alarm = 0x7F0E01A0;
    public static final int str_dsg_ut_prot = 0x7F0E01A1;
    public static final int str_dsgfet_fualt = 0x7F0E01A2;
    public static final int str_email = 0x7F0E01A3;
    public static final int str_energy = 0x7F0E01A4;
    public static final int str_enter_debugging = 0x7F0E01A5;
    public static final int str_equalizing_voltage = 0x7F0E01A6;
    public static final int str_err = 0x7F0E01A7;
    public static final int str_err_information = 0x7F0E01A8;
    public static final int str_err_msg = 0x7F0E01A9;
    public static final int str_error = 0x7F0E01AA;
    public static final int str_error_message = 0x7F0E01AB;
    public static final int str_factory = 0x7F0E01AC;
    public static final int str_factory_address = 0x7F0E01AD;
    public static final int str_fahrenheit = 0x7F0E01AE;
    public static final int str_fault = 0x7F0E01AF;
    public static final int str_finish_app = 0x7F0E01B0;
    public static final int str_firmware_version = 0x7F0E01B1;
    public static final int str_flat_tire = 0x7F0E01B2;
    /**
     * The 43 str_fmt_protection_ constants use the same character ordering. _1 is 0x1B3, _10 to
     * _19 are 0x1B4 to 0x1BD, _2 is 0x1BE, _20 to _29 are 0x1BF to 0x1C8, _3 is 0x1C9, _30 to _39
     * are 0x1CA to 0x1D3, _4 is 0x1D4, _40 to _43 are 0x1D5 to 0x1D8, and _5 to _9 are 0x1D9 to
     * 0x1DD. The total is 0x1DD − 0x1B3 + 1 = 43.
     */
    public static final int str_fmt_protection_1 = 0x7F0E01B3;
    public static final int str_fmt_protection_10 = 0x7F0E01B4;
    public static final int str_fmt_protection_11 = 0x7F0E01B5;
    public static final int str_fmt_protection_12 = 0x7F0E01B6;
    public static final int str_fmt_protection_13 = 0x7F0E01B7;
    public static final int str_fmt_protection_14 = 0x7F0E01B8;
    public static final int str_fmt_protection_15 = 0x7F0E01B9;
    public static final int str_fmt_protection_16 = 0x7F0E01BA;
    public static final int str_fmt_protection_17 = 0x7F0E01BB;
    public static final int str_fmt_protection_18 = 0x7F0E01BC;
    public static final int str_fmt_protection_19 = 0x7F0E01BD;
    public static final int str_fmt_protection_2 = 0x7F0E01BE;
    public static final int str_fmt_protection_20 = 0x7F0E01BF;
    public static final int str_fmt_protection_21 = 0x7F0E01C0;
    public static final int str_fmt_protection_22 = 0x7F0E01C1;
    public static final int str_fmt_protection_23 = 0x7F0E01C2;
    public static final int str_fmt_protection_24 = 0x7F0E01C3;
    public static final int str_fmt_protection_25 = 0x7F0E01C4;
    public static final int str_fmt_protection_26 = 0x7F0E01C5;
    public static final int str_fmt_protection_27 = 0x7F0E01C6;
    public static final int str_fmt_protection_28 = 0x7F0E01C7;
    public static final int str_fmt_protection_29 = 0x7F0E01C8;
    public static final int str_fmt_protection_3 = 0x7F0E01C9;
    public static final int str_fmt_protection_30 = 0x7F0E01CA;
    public static final int str_fmt_protection_31 = 0x7F0E01CB;
    public static final int str_fmt_protection_32 = 0x7F0E01CC;
    public static final int str_fmt_protection_33 = 0x7F0E01CD;
    public static final int str_fmt_protection_34 = 0x7F0E01CE;
    public static final int str_fmt_protection_35 = 0x7F0E01CF;
    public static final int str_fmt_protection_36 = 0x7F0E01D0;
    public static final int str_fmt_protection_37 = 0x7F0E01D1;
    public static final int str_fmt_protection_38 = 0x7F0E01D2;
    public static final int str_fmt_protection_39 = 0x7F0E01D3;
    public static final int str_fmt_protection_4 = 0x7F0E01D4;
    public static final int str_fmt_protection_40 = 0x7F0E01D5;
    public static final int str_fmt_protection_41 = 0x7F0E01D6;
    public static final int str_fmt_protection_42 = 0x7F0E01D7;
    public static final int str_fmt_protection_43 = 0x7F0E01D8;
    public static final int str_fmt_protection_5 = 0x7F0E01D9;
    public static final int str_fmt_protection_6 = 0x7F0E01DA;
    public static final int str_fmt_protection_7 = 0x7F0E01DB;
    public static final int str_fmt_protection_8 = 0x7F0E01DC;
    public static final int str_fmt_protection_9 = 0x7F0E01DD;
    /**
     * The unsuffixed name is a prefix of the four numbered ones, so it comes first at 0x1DE.
     * Because only single digits follow, the numbered names are contiguous:
     * str_friendly_reminder_n = 0x1DE + n for n from 1 to 4, so _3 = 0x1E1.
     */
    public static final int str_friendly_reminder = 0x7F0E01DE;
    public static final int str_friendly_reminder_1 = 0x7F0E01DF;
    public static final int str_friendly_reminder_2 = 0x7F0E01E0;
    public static final int str_friendly_reminder_3 = 0x7F0E01E1;
    public static final int str_friendly_reminder_4 = 0x7F0E01E2;
    public static final int str_full_capacity = 0x7F0E01E3;
    public static final int str_full_chg_prot = 0x7F0E01E4;
    public static final int str_full_of_time = 0x7F0E01E5;
    public static final int str_function = 0x7F0E01E6;
    public static final int str_function_settings = 0x7F0E01E7;
    public static final int str_hardware_cell_ovp = 0x7F0E01E8;
    public static final int str_hardware_cell_ovp_delay = 0x7F0E01E9;
    public static final int str_hardware_cell_uvp = 0x7F0E01EA;
    /**
     * Field names are case-sensitive. This entry ends in _Delay with a capital D, while its
     * neighbours end in _delay. A reference must use each spelling exactly as declared, or the
     * code will not compile.
     */
    public static final int str_hardware_cell_uvp_Delay = 0x7F0E01EB;
    public static final int str_hardware_ocp = 0x7F0E01EC;
    public static final int str_hardware_ocp_delay = 0x7F0E01ED;
    public static final int str_hardware_scp = 0x7F0E01EE;
    public static final int str_hardware_scp_delay = 0x7F0E01EF;
    public static final int str_hardware_scp_release_delay = 0x7F0E01F0;
    public static final int str_hardware_version = 0x7F0E01F1;
    public static final int str_health = 0x7F0E01F2;
    public static final int str_high_temp_alarm = 0x7F0E01F3;
    public static final int str_history = 0x7F0E01F4;
    public static final int str_home = 0x7F0E01F5;
    public static final int str_info = 0x7F0E01F6;
    public static final int str_information = 0x7F0E01F7;
    public static final int str_is_up = 0x7F0E01F8;
    public static final int str_language_name = 0x7F0E01F9;
    public static final int str_last_abnormal_current = 0x7F0E01FA;
    public static final int str_last_abnormal_temp = 0x7F0E01FB;
    public static final int str_last_pack_overvoltage = 0x7F0E01FC;
    /**
     * The 24 names beginning str_lb_set_ run without a gap from 0x1FD to 0x214: 0x214 − 0x1FD =
     * 0x17 = 23, plus one, gives 24.
     */
    public static final int str_lb_set_battery_num = 0x7F0E01FD;
    public static final int str_lb_set_charging_high_temperature_alarm = 0x7F0E01FE;
    public static final int str_lb_set_charging_high_temperature_alarm_recovery = 0x7F0E01FF;
    public static final int str_lb_set_charging_low_temperature_alarm = 0x7F0E0200;
    public static final int str_lb_set_charging_low_temperature_alarm_recovery = 0x7F0E0201;
    public static final int str_lb_set_charging_overcurrent_protection_delay = 0x7F0E0202;
    public static final int str_lb_set_charging_overcurrent_protection_voltage = 0x7F0E0203;
    public static final int str_lb_set_data_length = 0x7F0E0204;
    public static final int str_lb_set_discharge_high_temperature_alarm = 0x7F0E0205;
    public static final int str_lb_set_discharge_high_temperature_alarm_recovery = 0x7F0E0206;
    public static final int str_lb_set_discharge_low_temperature_alarm = 0x7F0E0207;
    public static final int str_lb_set_discharge_low_temperature_alarm_recovery = 0x7F0E0208;
    public static final int str_lb_set_discharge_overcurrent_protection_delay = 0x7F0E0209;
    public static final int str_lb_set_discharge_overcurrent_protection_voltage = 0x7F0E020A;
    public static final int str_lb_set_equalizing_differential_opening_voltage = 0x7F0E020B;
    public static final int str_lb_set_ntc_num = 0x7F0E020C;
    public static final int str_lb_set_over_charge_recovery_voltage = 0x7F0E020D;
    public static final int str_lb_set_over_charge_voltage = 0x7F0E020E;
    public static final int str_lb_set_over_discharge_recovery_voltage = 0x7F0E020F;
    public static final int str_lb_set_over_discharge_voltage = 0x7F0E0210;
    public static final int str_lb_set_short_circuit_protection_delay = 0x7F0E0211;
    public static final int str_lb_set_short_circuit_protection_voltage = 0x7F0E0212;
    public static final int str_lb_set_single_section_differential_pressure_alarm_voltage = 0x7F0E0213;
    public static final int str_lb_set_total_capacity = 0x7F0E0214;
    public static final int str_left_front_serial = 0x7F0E0215;
    public static final int str_left_rear_serial = 0x7F0E0216;
    public static final int str_lfp_battery_care = 0x7F0E0217;
    public static final int str_load_check = 0x7F0E0218;
    public static final int str_look_cell_voltage = 0x7F0E0219;
    public static final int str_look_cell_voltage_detail = 0x7F0E021A;
    public static final int str_look_history = 0x7F0E021B;
    public static final int str_look_history_detail = 0x7F0E021C;
    public static final int str_low_soc_alarm = 0x7F0E021D;
    public static final int str_low_voltage_alarm = 0x7F0E021E;
    public static final int str_mailbox = 0x7F0E021F;
    public static final int str_manual = 0x7F0E0220;
    public static final int str_max = 0x7F0E0221;
    public static final int str_max_cell = 0x7F0E0222;
    public static final int str_max_cell_temp = 0x7F0E0223;
    public static final int str_max_cell_voltage = 0x7F0E0224;
    public static final int str_max_temp = 0x7F0E0225;
    public static final int str_max_total_voltage = 0x7F0E0226;
    public static final int str_max_voltage = 0x7F0E0227;
    public static final int str_min = 0x7F0E0228;
    public static final int str_min_cell = 0x7F0E0229;
    public static final int str_min_cell_temp = 0x7F0E022A;
    public static final int str_min_temp = 0x7F0E022B;
    public static final int str_min_total_voltage = 0x7F0E022C;
    public static final int str_min_voltage = 0x7F0E022D;
    public static final int str_model = 0x7F0E022E;
    public static final int str_mos_ot_alarm = 0x7F0E022F;
    public static final int str_mos_ot_prot = 0x7F0E0230;
    public static final int str_mos_temp = 0x7F0E0231;
    public static final int str_my = 0x7F0E0232;
    public static final int str_new_pwd = 0x7F0E0233;
    public static final int str_no_data = 0x7F0E0234;
    public static final int str_nominal_capacity = 0x7F0E0235;
    public static final int str_normal = 0x7F0E0236;
    public static final int str_number_of_cells = 0x7F0E0237;
    public static final int str_office = 0x7F0E0238;
    public static final int str_office_address = 0x7F0E0239;
    public static final int str_official_website = 0x7F0E023A;
    public static final int str_old_pwd = 0x7F0E023B;
    public static final int str_open = 0x7F0E023C;
    public static final int str_open_website = 0x7F0E023D;
    public static final int str_operation_manual = 0x7F0E023E;
    public static final int str_out_date = 0x7F0E023F;
    public static final int str_over_current = 0x7F0E0240;
    public static final int str_over_temperature = 0x7F0E0241;
    public static final int str_over_voltage = 0x7F0E0242;
    public static final int str_pack_ov_alarm = 0x7F0E0243;
    public static final int str_pack_ov_prot = 0x7F0E0244;
    public static final int str_pack_overvoltage_times = 0x7F0E0245;
    public static final int str_pack_ovp = 0x7F0E0246;
    public static final int str_pack_ovp_release = 0x7F0E0247;
    public static final int str_pack_ovp_release_delay = 0x7F0E0248;
    public static final int str_pack_undervoltage_times = 0x7F0E0249;
    public static final int str_pack_upv = 0x7F0E024A;
    public static final int str_pack_uv_alarm = 0x7F0E024B;
    public static final int str_pack_uv_prot = 0x7F0E024C;
    public static final int str_pack_uvp_release = 0x7F0E024D;
    public static final int str_pack_uvp_release_delay = 0x7F0E024E;
    public static final int str_parallel = 0x7F0E024F;
    public static final int str_parallel_network = 0x7F0E0250;
    public static final int str_parallel_series = 0x7F0E0251;
    public static final int str_parameters = 0x7F0E0252;
    public static final int str_personal = 0x7F0E0253;
    public static final int str_phone = 0x7F0E0254;
    public static final int str_phone_2_qr = 0x7F0E0255;
    public static final int str_please_name = 0x7F0E0256;
    public static final int str_please_open_gps = 0x7F0E0257;
    public static final int str_please_pwd = 0x7F0E0258;
    public static final int str_power = 0x7F0E0259;
    /**
     * The five names beginning str_premission_ are contiguous, from 0x25A to 0x25E. They take the
     * order close, message, settings, rational btn, rational message from their characters: 'd' <
     * 'e' < 's' at the differing letter, then "rational_b" < "rational_m".
     */
    public static final int str_premission_denied_close_btn_text = 0x7F0E025A;
    public static final int str_premission_denied_message = 0x7F0E025B;
    public static final int str_premission_denied_settings_btn_text = 0x7F0E025C;
    public static final int str_premission_rational_btn_text = 0x7F0E025D;
    public static final int str_premission_rational_message = 0x7F0E025E;
    public static final int str_pressure_system = 0x7F0E025F;
    public static final int str_production_date = 0x7F0E0260;
    public static final int str_project_times = 0x7F0E0261;
    public static final int str_protect = 0x7F0E0262;
    public static final int str_protect_histroy = 0x7F0E0263;
    public static final int str_protect_listening = 0x7F0E0264;
    public static final int str_protection = 0x7F0E0265;
    /**
     * The 15 str_protection_fmt_ constants sort as _1, then _10 to _15, then _2 to _9. For n from
     * 10 to 15 the value is 0x267 + (n − 10), so _15 = 0x26C. For n from 2 to 9 it is 0x26D + (n −
     * 2), so _9 = 0x274. _1 alone is 0x266.
     */
    public static final int str_protection_fmt_1 = 0x7F0E0266;
    public static final int str_protection_fmt_10 = 0x7F0E0267;
    public static final int str_protection_fmt_11 = 0x7F0E0268;
    public static final int str_protection_fmt_12 = 0x7F0E0269;
    public static final int str_protection_fmt_13 = 0x7F0E026A;
    public static final int str_protection_fmt_14 = 0x7F0E026B;
    public static final int str_protection_fmt_15 = 0x7F0E026C;
    public static final int str_protection_fmt_2 = 0x7F0E026D;
    public static final int str_protection_fmt_3 = 0x7F0E026E;
    public static final int str_protection_fmt_4 = 0x7F0E026F;
    public static final int str_protection_fmt_5 = 0x7F0E0270;
    public static final int str_protection_fmt_6 = 0x7F0E0271;
    public static final int str_protection_fmt_7 = 0x7F0E0272;
    public static final int str_protection_fmt_8 = 0x7F0E0273;
    public static final int str_protection_fmt_9 = 0x7F0E0274;
    public static final int str_protection_text = 0x7F0E0275;
    public static final int str_pwd = 0x7F0E0276;
    public static final int str_pwd_err = 0x7F0E0277;
    public static final int str_pwd_set = 0x7F0E0278;
    public static final int str_refresh = 0x7F0E0279;
    public static final int str_remaining = 0x7F0E027A;
    public static final int str_remaining_mileage = 0x7F0E027B;
    public static final int str_rename = 0x7F0E027C;
    public static final int str_rename_success = 0x7F0E027D;
    public static final int str_reset = 0x7F0E027E;
    public static final int str_residual_capacity = 0x7F0E027F;
    public static final int str_residual_capacity_50 = 0x7F0E0280;
    public static final int str_right_front_serial = 0x7F0E0281;
    public static final int str_right_rear_serial = 0x7F0E0282;
    public static final int str_sc_prot = 0x7F0E0283;
    public static final int str_scan_qr = 0x7F0E0284;
    /**
     * These two adjacent constants, 0x285 and 0x286, have names that differ by one letter. They
     * are separate fields, so each reference gets the value of whichever spelling it uses.
     */
    public static final int str_seach_bluetooth = 0x7F0E0285;
    public static final int str_search_bluetooth = 0x7F0E0286;
    public static final int str_searching = 0x7F0E0287;
    public static final int str_select_equipment = 0x7F0E0288;
    public static final int str_send = 0x7F0E0289;
    public static final int str_sense_resistance = 0x7F0E028A;
    public static final int str_serial = 0x7F0E028B;
    public static final int str_series = 0x7F0E028C;
    public static final int str_series_network = 0x7F0E028D;
    public static final int str_series_parallel = 0x7F0E028E;
    public static final int str_setting = 0x7F0E028F;
    public static final int str_short_circuit = 0x7F0E0290;
    public static final int str_short_circuit_times = 0x7F0E0291;
    public static final int str_sign_out = 0x7F0E0292;
    public static final int str_single = 0x7F0E0293;
    public static final int str_soc_low_alarm = 0x7F0E0294;
    public static final int str_standar_capacity = 0x7F0E0295;
    public static final int str_standby = 0x7F0E0296;
    public static final int str_state = 0x7F0E0297;
    public static final int str_status = 0x7F0E0298;
    public static final int str_success = 0x7F0E0299;
    public static final int str_switch_bluetooth = 0x7F0E029A;
    public static final int str_switch_devices = 0x7F0E029B;
    public static final int str_switch_language = 0x7F0E029C;
    public static final int str_t_connect = 0x7F0E029D;
    public static final int str_t_connect_ble_now = 0x7F0E029E;
    public static final int str_t_connect_dis = 0x7F0E029F;
    public static final int str_t_connect_err = 0x7F0E02A0;
    public static final int str_t_delete = 0x7F0E02A1;
    public static final int str_t_max = 0x7F0E02A2;
    public static final int str_t_min = 0x7F0E02A3;
    public static final int str_t_open_camer = 0x7F0E02A4;
    public static final int str_tel = 0x7F0E02A5;
    public static final int str_temp = 0x7F0E02A6;
    public static final int str_temp_ = 0x7F0E02A7;
    /**
     * With only single digits after str_temp_, the eight numbered entries are contiguous:
     * str_temp_n = 0x2A8 + (n − 1) for n from 1 to 8. For example, _5 = 0x2A8 + 4 = 0x2AC and _8 =
     * 0x2AF.
     */
    public static final int str_temp_1 = 0x7F0E02A8;
    public static final int str_temp_2 = 0x7F0E02A9;
    public static final int str_temp_3 = 0x7F0E02AA;
    public static final int str_temp_4 = 0x7F0E02AB;
    public static final int str_temp_5 = 0x7F0E02AC;
    public static final int str_temp_6 = 0x7F0E02AD;
    public static final int str_temp_7 = 0x7F0E02AE;
    public static final int str_temp_8 = 0x7F0E02AF;
    public static final int str_temp_display = 0x7F0E02B0;
    public static final int str_temp_err = 0x7F0E02B1;
    public static final int str_temp_fualt = 0x7F0E02B2;
    public static final int str_temperature = 0x7F0E02B3;
    public static final int str_temperature_50 = 0x7F0E02B4;
    public static final int str_time = 0x7F0E02B5;
    public static final int str_times = 0x7F0E02B6;
    public static final int str_tips = 0x7F0E02B7;
    public static final int str_tips_authorization = 0x7F0E02B8;
    public static final int str_tips_msg = 0x7F0E02B9;
    public static final int str_total_capacity = 0x7F0E02BA;
    public static final int str_total_times = 0x7F0E02BB;
    public static final int str_total_voltage = 0x7F0E02BC;
    public static final int str_type = 0x7F0E02BD;
    public static final int str_under_voltage = 0x7F0E02BE;
    public static final int str_v_max = 0x7F0E02BF;
    public static final int str_v_min = 0x7F0E02C0;
    public static final int str_version = 0x7F0E02C1;
    public static final int str_virtual_mode = 0x7F0E02C2;
    public static final int str_voltage = 0x7F0E02C3;
    public static final int str_voltage_50 = 0x7F0E02C4;
    public static final int str_voltage_batteries = 0x7F0E02C5;
    public static final int str_voltage_bms_1 = 0x7F0E02C6;
    public static final int str_voltage_bms_2 = 0x7F0E02C7;
    public static final int str_voltage_change = 0x7F0E02C8;
    public static final int str_voltage_difference = 0x7F0E02C9;
    public static final int str_voltage_fualt = 0x7F0E02CA;
    public static final int str_voltage_pj = 0x7F0E02CB;
    public static final int str_voltage_wks = 0x7F0E02CC;
    public static final int str_wheel_ul = 0x7F0E02CD;
    public static final int str_xh_rl = 0x7F0E02CE;
    public static final int str_xlh = 0x7F0E02CF;
    /**
     * The 39 str_zl_warn_ constants sort as _1 (0x2D0), _10 to _19 (0x2D1 to 0x2DA), _2 (0x2DB),
     * _20 to _29 (0x2DC to 0x2E5), _3 (0x2E6), _30 to _39 (0x2E7 to 0x2F0), _4 (0x2F1), then _5 to
     * _9 (0x2F2 to 0x2F6). For example, _25 = 0x2DC + 5 = 0x2E1 and _7 = 0x2F2 + 2 = 0x2F4.
     */
    public static final int str_zl_warn_1 = 0x7F0E02D0;
    public static final int str_zl_warn_10 = 0x7F0E02D1;
    public static final int str_zl_warn_11 = 0x7F0E02D2;
    public static final int str_zl_warn_12 = 0x7F0E02D3;
    public static final int str_zl_warn_13 = 0x7F0E02D4;
    public static final int str_zl_warn_14 = 0x7F0E02D5;
    public static final int str_zl_warn_15 = 0x7F0E02D6;
    public static final int str_zl_warn_16 = 0x7F0E02D7;
    public static final int str_zl_warn_17 = 0x7F0E02D8;
    public static final int str_zl_warn_18 = 0x7F0E02D9;
    public static final int str_zl_warn_19 = 0x7F0E02DA;
    public static final int str_zl_warn_2 = 0x7F0E02DB;
    public static final int str_zl_warn_20 = 0x7F0E02DC;
    public static final int str_zl_warn_21 = 0x7F0E02DD;
    public static final int str_zl_warn_22 = 0x7F0E02DE;
    public static final int str_zl_warn_23 = 0x7F0E02DF;
    public static final int str_zl_warn_24 = 0x7F0E02E0;
    public static final int str_zl_warn_25 = 0x7F0E02E1;
    public static final int str_zl_warn_26 = 0x7F0E02E2;
    public static final int str_zl_warn_27 = 0x7F0E02E3;
    public static final int str_zl_warn_28 = 0x7F0E02E4;
    public static final int str_zl_warn_29 = 0x7F0E02E5;
    public static final int str_zl_warn_3 = 0x7F0E02E6;
    public static final int str_zl_warn_30 = 0x7F0E02E7;
    public static final int str_zl_warn_31 = 0x7F0E02E8;
    public static final int str_zl_warn_32 = 0x7F0E02E9;
    public static final int str_zl_warn_33 = 0x7F0E02EA;
    public static final int str_zl_warn_34 = 0x7F0E02EB;
    public static final int str_zl_warn_35 = 0x7F0E02EC;
    public static final int str_zl_warn_36 = 0x7F0E02ED;
    public static final int str_zl_warn_37 = 0x7F0E02EE;
    public static final int str_zl_warn_38 = 0x7F0E02EF;
    public static final int str_zl_warn_39 = 0x7F0E02F0;
    public static final int str_zl_warn_4 = 0x7F0E02F1;
    public static final int str_zl_warn_5 = 0x7F0E02F2;
    public static final int str_zl_warn_6 = 0x7F0E02F3;
    public static final int str_zl_warn_7 = 0x7F0E02F4;
    public static final int str_zl_warn_8 = 0x7F0E02F5;
    public static final int str_zl_warn_9 = 0x7F0E02F6;
    public static final int title = 0x7F0E02F7;
    public static final int title_activity_main = 0x7F0E02F8;
    /**
     * The four voltage_cap entries are contiguous and ordered by their suffix, since each suffix
     * has two digits. voltage_capK = 0x2F9 + (K / 20 − 1) for K of 20, 40, 60 or 80, so
     * voltage_cap60 = 0x2F9 + 2 = 0x2FB.
     */
    public static final int voltage_cap20 = 0x7F0E02F9;
    public static final int voltage_cap40 = 0x7F0E02FA;
    public static final int voltage_cap60 = 0x7F0E02FB;
    public static final int voltage_cap80 = 0x7F0E02FC;
    /**
     * Fourth and last skipped offset: voltage_cap80 is 0x2FC and this entry is 0x2FE. The 18
     * constants from here to the end run without a gap from 0x2FE to 0x30F: 0x30F − 0x2FE = 0x11 =
     * 17, plus one, gives 18.
     */
    public static final int xrefreshview_footer_hint_click = 0x7F0E02FE;
    public static final int xrefreshview_footer_hint_complete = 0x7F0E02FF;
    public static final int xrefreshview_footer_hint_fail = 0x7F0E0300;
    public static final int xrefreshview_footer_hint_normal = 0x7F0E0301;
    public static final int xrefreshview_footer_hint_ready = 0x7F0E0302;
    public static final int xrefreshview_footer_hint_release = 0x7F0E0303;
    public static final int xrefreshview_header_hint_loaded = 0x7F0E0304;
    public static final int xrefreshview_header_hint_loaded_fail = 0x7F0E0305;
    public static final int xrefreshview_header_hint_loading = 0x7F0E0306;
    public static final int xrefreshview_header_hint_normal = 0x7F0E0307;
    public static final int xrefreshview_header_hint_ready = 0x7F0E0308;
    public static final int xrefreshview_header_hint_refreshing = 0x7F0E0309;
    public static final int xrefreshview_header_last_time = 0x7F0E030A;
    public static final int xrefreshview_never_refresh = 0x7F0E030B;
    public static final int xrefreshview_refresh_days_ago = 0x7F0E030C;
    public static final int xrefreshview_refresh_hours_ago = 0x7F0E030D;
    public static final int xrefreshview_refresh_justnow = 0x7F0E030E;
    /**
     * Highest value in the class: 0x7F0E030F = 2131623936 + 783 = 2131624719. The low half never
     * exceeds 0x030F, which is below 0x400, so every offset fits in ten bits. Only 780 of the 784
     * offsets from 0 to 783 are used, because 0x2A, 0x64, 0x76 and 0x2FD are skipped.
     */
    public static final int xrefreshview_refresh_minutes_ago = 0x7F0E030F;
}
