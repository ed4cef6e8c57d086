/*
 * Holds named int constants, one per name, with values rising strictly down the list as the names
 * go in ASCII order. Most get their value in the declaration and are compile-time constants.
 * Fifteen are blank finals, assigned once in the static block when the class is initialized.
 * Nothing is computed, since each value is written out in the source.
 */
package com;

/**
 * Code that reads a field given its value in the declaration gets that value copied in at compile
 * time, so changing it here needs those readers recompiled. Static-block fields are read at run
 * time and cannot serve as switch case labels.
 */
public abstract class ViewIds {
    /**
     * Because values strictly increase, every value is distinct, so a given int matches at most
     * one field.
     */
    public static final int accessibility_action_clickable_span = 2131361811;
    public static final int accessibility_custom_action_0 = 2131361812;
    public static final int accessibility_custom_action_1 = 2131361813;
    /**
     * Names sort as strings, so action_10 follows action_1 and takes the next value, 2131361814,
     * ahead of action_2.
     */
    public static final int accessibility_custom_action_10 = 2131361814;
    public static final int accessibility_custom_action_11 = 2131361815;
    public static final int accessibility_custom_action_12 = 2131361816;
    public static final int accessibility_custom_action_13 = 2131361817;
    public static final int accessibility_custom_action_14 = 2131361818;
    public static final int accessibility_custom_action_15 = 2131361819;
    public static final int accessibility_custom_action_16 = 2131361820;
    public static final int accessibility_custom_action_17 = 2131361821;
    public static final int accessibility_custom_action_18 = 2131361822;
    public static final int accessibility_custom_action_19 = 2131361823;
    /**
     * action_2 is 2131361824, eleven above action_1, with action_10 through action_19 sorted
     * between them.
     */
    public static final int accessibility_custom_action_2 = 2131361824;
    public static final int accessibility_custom_action_20 = 2131361825;
    public static final int accessibility_custom_action_21 = 2131361826;
    public static final int accessibility_custom_action_22 = 2131361827;
    public static final int accessibility_custom_action_23 = 2131361828;
    public static final int accessibility_custom_action_24 = 2131361829;
    public static final int accessibility_custom_action_25 = 2131361830;
    public static final int accessibility_custom_action_26 = 2131361831;
    public static final int accessibility_custom_action_27 = 2131361832;
    public static final int accessibility_custom_action_28 = 2131361833;
    public static final int accessibility_custom_action_29 = 2131361834;
    /**
     * Likewise action_3 comes after action_29, and action_30 and action_31 come before action_4,
     * so a suffix cannot be used to compute a value.
     */
    public static final int accessibility_custom_action_3 = 2131361835;
    public static final int accessibility_custom_action_30 = 2131361836;
    public static final int accessibility_custom_action_31 = 2131361837;
    public static final int accessibility_custom_action_4 = 2131361838;
    public static final int accessibility_custom_action_5 = 2131361839;
    public static final int accessibility_custom_action_6 = 2131361840;
    public static final int accessibility_custom_action_7 = 2131361841;
    public static final int accessibility_custom_action_8 = 2131361842;
    public static final int accessibility_custom_action_9 = 2131361843;
    /**
     * The values jump from 2131361843 to 2131361851 here, so they are not consecutive and cannot
     * be found by counting from a neighbor.
     */
    public static final int action_bar = 2131361851;
    public static final int action_bar_activity_content = 2131361852;
    public static final int action_bar_container = 2131361853;
    public static final int action_bar_root = 2131361854;
    public static final int action_bar_spinner = 2131361855;
    public static final int action_bar_subtitle = 2131361856;
    public static final int action_bar_title = 2131361857;
    public static final int action_container = 2131361859;
    public static final int action_context_bar = 2131361860;
    public static final int action_divider = 2131361861;
    public static final int action_image = 2131361863;
    public static final int action_menu_divider = 2131361864;
    public static final int action_menu_presenter = 2131361865;
    public static final int action_mode_bar = 2131361866;
    public static final int action_mode_bar_stub = 2131361867;
    public static final int action_mode_close_button = 2131361868;
    public static final int action_text = 2131361874;
    public static final int actions = 2131361875;
    public static final int activity_chooser_view_content = 2131361877;
    public static final int add = 2131361885;
    public static final int alertTitle = 2131361903;
    public static final int async = 2131361961;
    public static final int blocking = 2131362019;
    public static final int bottom = 2131362023;
    public static final int buttonPanel = 2131362046;
    public static final int checkbox = 2131362084;
    public static final int checked = 2131362085;
    public static final int chronometer = 2131362092;
    public static final int content = 2131362127;
    public static final int contentPanel = 2131362129;
    /**
     * Left blank here and assigned by the first statement of the static block; reading it from
     * another class initializes this one first.
     */
    public static final int controls_container;
    public static final int custom = 2131362151;
    /**
     * customPanel comes before custom_action_left_button because an uppercase P sorts below an
     * underscore.
     */
    public static final int customPanel = 2131362152;
    /**
     * custom_action_left_button and custom_action_right_button are blank finals too, taking the
     * consecutive values 2131362153 and 2131362154 in the static block.
     */
    public static final int custom_action_left_button;
    public static final int custom_action_right_button;
    public static final int decor_content_parent = 2131362162;
    public static final int default_activity_button = 2131362163;
    public static final int dialog_button = 2131362175;
    public static final int drop_shadow_bottom = 2131362213;
    public static final int drop_shadow_top = 2131362214;
    public static final int edit_query = 2131362228;
    public static final int end = 2131362254;
    public static final int expand_activities_button = 2131362327;
    public static final int expanded_menu = 2131362333;
    /**
     * Assigned 2131362336 in the static block, three above expanded_menu.
     */
    public static final int extra_views_container;
    public static final int forever = 2131362403;
    public static final int fullscreen_button;
    public static final int group_divider = 2131362447;
    public static final int home = 2131362456;
    public static final int icon = 2131362463;
    public static final int icon_group = 2131362464;
    public static final int image = 2131362472;
    public static final int info = 2131362515;
    public static final int italic = 2131362538;
    public static final int item_touch_helper_previous_elevation = 2131362867;
    public static final int left = 2131362878;
    public static final int line1 = 2131362891;
    public static final int line3 = 2131362892;
    /**
     * listMode sorts before list_item, since uppercase M is below underscore in ASCII, and so
     * takes the lower value.
     */
    public static final int listMode = 2131362901;
    public static final int list_item = 2131362903;
    /**
     * Static-block field at 2131362904, one above list_item.
     */
    public static final int live_video_indicator;
    public static final int menu_button;
    public static final int menu_root = 2131362984;
    public static final int message = 2131362985;
    public static final int multiply = 2131363026;
    public static final int none = 2131363070;
    public static final int normal = 2131363071;
    public static final int notification_background = 2131363078;
    public static final int notification_main_column = 2131363079;
    public static final int notification_main_column_container = 2131363080;
    public static final int off = 2131363083;
    public static final int on = 2131363085;
    /**
     * panel keeps its place in name order even though its value, 2131363109, is set in the static
     * block.
     */
    public static final int panel;
    public static final int parentPanel = 2131363112;
    public static final int play_pause_button;
    public static final int progress;
    public static final int progress_circular = 2131363208;
    public static final int progress_horizontal = 2131363210;
    public static final int radio = 2131363234;
    public static final int recycler_view;
    public static final int right = 2131363277;
    public static final int right_icon = 2131363279;
    public static final int right_side = 2131363282;
    public static final int screen = 2131363308;
    public static final int scrollIndicatorDown = 2131363311;
    public static final int scrollIndicatorUp = 2131363312;
    public static final int scrollView = 2131363313;
    public static final int search_badge = 2131363324;
    public static final int search_bar = 2131363325;
    public static final int search_button = 2131363327;
    public static final int search_close_btn = 2131363328;
    public static final int search_edit_frame = 2131363329;
    public static final int search_go_btn = 2131363330;
    public static final int search_mag_icon = 2131363331;
    public static final int search_plate = 2131363334;
    public static final int search_src_text = 2131363335;
    /**
     * search_voice_btn is 2131363349, fourteen above search_src_text, even though it comes right
     * after it in name order.
     */
    public static final int search_voice_btn = 2131363349;
    public static final int select_dialog_listview = 2131363356;
    public static final int shortcut = 2131363392;
    public static final int spacer = 2131363453;
    public static final int split_action_bar = 2131363459;
    public static final int src_atop = 2131363468;
    public static final int src_in = 2131363469;
    public static final int src_over = 2131363470;
    public static final int start = 2131363472;
    public static final int submenuarrow = 2131363494;
    public static final int submit_area = 2131363495;
    public static final int tabMode = 2131363513;
    /**
     * The tag_ names form a run in name order from 2131363517 to 2131363542, with gaps between
     * some of them.
     */
    public static final int tag_accessibility_actions = 2131363517;
    public static final int tag_accessibility_clickable_spans = 2131363518;
    public static final int tag_accessibility_heading = 2131363519;
    public static final int tag_accessibility_pane_title = 2131363520;
    public static final int tag_screen_reader_focusable = 2131363527;
    public static final int tag_transition_group = 2131363537;
    public static final int tag_unhandled_key_event_manager = 2131363541;
    public static final int tag_unhandled_key_listeners = 2131363542;
    /**
     * text is a blank final at 2131363549, while text2, one above it, is set inline, so only text2
     * is a compile-time constant.
     */
    public static final int text;
    public static final int text2 = 2131363550;
    public static final int textSpacerNoButtons = 2131363554;
    public static final int textSpacerNoTitle = 2131363555;
    public static final int time = 2131363574;
    public static final int title = 2131363577;
    public static final int titleDividerNoCustom = 2131363578;
    public static final int title_template = 2131363581;
    public static final int top = 2131363593;
    public static final int topPanel = 2131363595;
    public static final int unchecked = 2131363647;
    public static final int uniform = 2131363648;
    public static final int up = 2131363650;
    public static final int video_title;
    public static final int wrap_content = 2131363735;
    /**
     * youtube_player_seekbar, at 2131363743, is the highest value here.
     */
    public static final int youtube_button;
    public static final int youtube_player_seekbar;

    static {
        // These assignments follow the same name order as the declarations above.
        controls_container = 2131362141;
        custom_action_left_button = 2131362153;
        custom_action_right_button = 2131362154;
        extra_views_container = 2131362336;
        fullscreen_button = 2131362422;
        live_video_indicator = 2131362904;
        menu_button = 2131362979;
        panel = 2131363109;
        play_pause_button = 2131363143;
        progress = 2131363203;
        recycler_view = 2131363264;
        text = 2131363549;
        video_title = 2131363694;
        youtube_button = 2131363741;
        youtube_player_seekbar = 2131363743;
    }
}
