/*
 * Holds integer constants that name drawables, one public static final int per name. The values
 * rise strictly as the names go in alphabetical order, so no two names share a value. Every field
 * except img_download_btn is a compile-time constant. Code compiled against this class copies
 * those numbers into itself, so a value changed here reaches only code that is recompiled
 * afterward.
 */
package com;

public abstract class DrawableIds {
    /**
     * The abc_ entries form one unbroken run of 79 values, from 2131230789 here to 2131230867 at
     * abc_vector_test. Each entry is exactly one greater than the entry above it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230789;
    public static final int abc_action_bar_item_background_material = 2131230790;
    public static final int abc_btn_borderless_material = 2131230791;
    public static final int abc_btn_check_material = 2131230792;
    public static final int abc_btn_check_material_anim = 2131230793;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230794;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230795;
    public static final int abc_btn_colored_material = 2131230796;
    public static final int abc_btn_default_mtrl_shape = 2131230797;
    public static final int abc_btn_radio_material = 2131230798;
    public static final int abc_btn_radio_material_anim = 2131230799;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230800;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230801;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230802;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230803;
    public static final int abc_cab_background_internal_bg = 2131230804;
    public static final int abc_cab_background_top_material = 2131230805;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230806;
    public static final int abc_control_background_material = 2131230807;
    public static final int abc_dialog_material_background = 2131230808;
    public static final int abc_edit_text_material = 2131230809;
    public static final int abc_ic_ab_back_material = 2131230810;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230811;
    public static final int abc_ic_clear_material = 2131230812;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230813;
    public static final int abc_ic_go_search_api_material = 2131230814;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230815;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230816;
    public static final int abc_ic_menu_overflow_material = 2131230817;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230818;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230819;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230820;
    public static final int abc_ic_search_api_material = 2131230821;
    public static final int abc_ic_voice_search_api_material = 2131230822;
    public static final int abc_item_background_holo_dark = 2131230823;
    public static final int abc_item_background_holo_light = 2131230824;
    public static final int abc_list_divider_material = 2131230825;
    public static final int abc_list_divider_mtrl_alpha = 2131230826;
    public static final int abc_list_focused_holo = 2131230827;
    public static final int abc_list_longpressed_holo = 2131230828;
    public static final int abc_list_pressed_holo_dark = 2131230829;
    public static final int abc_list_pressed_holo_light = 2131230830;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230831;
    public static final int abc_list_selector_background_transition_holo_light = 2131230832;
    public static final int abc_list_selector_disabled_holo_dark = 2131230833;
    public static final int abc_list_selector_disabled_holo_light = 2131230834;
    public static final int abc_list_selector_holo_dark = 2131230835;
    public static final int abc_list_selector_holo_light = 2131230836;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230837;
    public static final int abc_popup_background_mtrl_mult = 2131230838;
    public static final int abc_ratingbar_indicator_material = 2131230839;
    public static final int abc_ratingbar_material = 2131230840;
    public static final int abc_ratingbar_small_material = 2131230841;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230842;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230843;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230844;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230845;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230846;
    public static final int abc_seekbar_thumb_material = 2131230847;
    public static final int abc_seekbar_tick_mark_material = 2131230848;
    public static final int abc_seekbar_track_material = 2131230849;
    public static final int abc_spinner_mtrl_am_alpha = 2131230850;
    public static final int abc_spinner_textfield_background_material = 2131230851;
    public static final int abc_star_black_48dp = 2131230852;
    public static final int abc_star_half_black_48dp = 2131230853;
    public static final int abc_switch_thumb_material = 2131230854;
    public static final int abc_switch_track_mtrl_alpha = 2131230855;
    public static final int abc_tab_indicator_material = 2131230856;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230857;
    public static final int abc_text_cursor_material = 2131230858;
    public static final int abc_text_select_handle_left_mtrl = 2131230859;
    public static final int abc_text_select_handle_middle_mtrl = 2131230860;
    public static final int abc_text_select_handle_right_mtrl = 2131230861;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230862;
    public static final int abc_textfield_default_mtrl_alpha = 2131230863;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230864;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230865;
    public static final int abc_textfield_search_material = 2131230866;
    /**
     * This is the last of the abc_ run. The next value, at btn_checkbox_checked_mtrl, jumps by
     * 112, from 2131230867 to 2131230979.
     */
    public static final int abc_vector_test = 2131230867;
    /**
     * The btn_ entries hold two runs of four. The checkbox entries are 2131230979 to 2131230982
     * and the radio entries are 2131230984 to 2131230987, with 2131230983 not assigned in this
     * class.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230979;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230980;
    public static final int btn_checkbox_unchecked_mtrl = 2131230981;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230982;
    public static final int btn_radio_off_mtrl = 2131230984;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230985;
    public static final int btn_radio_on_mtrl = 2131230986;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230987;
    /**
     * The common_ entries run without gaps from 2131231039 to 2131231057, 19 values in all, in the
     * same order as their names.
     */
    public static final int common_full_open_on_phone = 2131231039;
    /**
     * In each sign-in group the dark variants come before the disabled one, which comes before the
     * light ones, following the alphabetical order of the suffixes. For example, icon_dark is
     * 2131231040, icon_disabled is 2131231044 and icon_light is 2131231045.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231040;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231041;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231042;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231043;
    public static final int common_google_signin_btn_icon_disabled = 2131231044;
    public static final int common_google_signin_btn_icon_light = 2131231045;
    public static final int common_google_signin_btn_icon_light_focused = 2131231046;
    public static final int common_google_signin_btn_icon_light_normal = 2131231047;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231048;
    public static final int common_google_signin_btn_text_dark = 2131231049;
    public static final int common_google_signin_btn_text_dark_focused = 2131231050;
    public static final int common_google_signin_btn_text_dark_normal = 2131231051;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231052;
    public static final int common_google_signin_btn_text_disabled = 2131231053;
    public static final int common_google_signin_btn_text_light = 2131231054;
    public static final int common_google_signin_btn_text_light_focused = 2131231055;
    public static final int common_google_signin_btn_text_light_normal = 2131231056;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231057;
    /**
     * The two googleg_ values are adjacent, 2131231203 and 2131231204, and ic_100tb follows at
     * 2131231216.
     */
    public static final int googleg_disabled_color_18 = 2131231203;
    public static final int googleg_standard_color_18 = 2131231204;
    public static final int ic_100tb = 2131231216;
    public static final int ic_os_notification_fallback_white_24dp = 2131231370;
    /**
     * This field is declared without an initializer and assigned once in the static block, so it
     * is not a compile-time constant. Other classes read it from this class at run time, and the
     * first such read triggers this class's initialization. Its value, 2131231470, still fits
     * between its neighbours, 2131231370 and 2131231585.
     */
    public static final int img_download_btn;
    /**
     * The notification_ and notify_ entries form a run of 12 consecutive values, 2131231585
     * through 2131231596.
     */
    public static final int notification_action_background = 2131231585;
    public static final int notification_bg = 2131231586;
    public static final int notification_bg_low = 2131231587;
    public static final int notification_bg_low_normal = 2131231588;
    public static final int notification_bg_low_pressed = 2131231589;
    public static final int notification_bg_normal = 2131231590;
    public static final int notification_bg_normal_pressed = 2131231591;
    public static final int notification_icon_background = 2131231592;
    public static final int notification_template_icon_bg = 2131231593;
    public static final int notification_template_icon_low_bg = 2131231594;
    public static final int notification_tile_bg = 2131231595;
    public static final int notify_panel_notification_icon_bg = 2131231596;
    /**
     * test_level_drawable at 2131231711 and the two tooltip frames at 2131231718 and 2131231719
     * close the table with its largest values.
     */
    public static final int test_level_drawable = 2131231711;
    public static final int tooltip_frame_dark = 2131231718;
    public static final int tooltip_frame_light = 2131231719;

    static {
        // Runs once during class initialization, before any code can read img_download_btn. The
        // field is a blank final, so the compiler requires this block to assign it exactly once.
        img_download_btn = 2131231470;
    }
}
