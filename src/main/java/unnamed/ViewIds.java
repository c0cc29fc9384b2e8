/*
 * Declares named int constants with no behavior, read statically from an abstract class. As
 * compile-time constants they are copied into each class that uses them, so a changed value
 * reaches callers only once those are recompiled; they can also serve as switch case labels.
 */
package unnamed;

public abstract class ViewIds {
    /**
     * Values rise strictly in the same order as the names sorted as Java strings, so no two
     * constants share a value.
     */
    public static final int accessibility_action_clickable_span = 2131296426;
    /**
     * The thirty-two custom action constants run without gaps, one apart, in string order of their
     * suffix: _1 is followed by _10 through _19 and then _2. The suffix is therefore not the
     * offset from _0; for example, _2 sits 12 above _0.
     */
    public static final int accessibility_custom_action_0 = 2131296427;
    public static final int accessibility_custom_action_1 = 2131296428;
    public static final int accessibility_custom_action_10 = 2131296429;
    public static final int accessibility_custom_action_11 = 2131296430;
    public static final int accessibility_custom_action_12 = 2131296431;
    public static final int accessibility_custom_action_13 = 2131296432;
    public static final int accessibility_custom_action_14 = 2131296433;
    public static final int accessibility_custom_action_15 = 2131296434;
    public static final int accessibility_custom_action_16 = 2131296435;
    public static final int accessibility_custom_action_17 = 2131296436;
    public static final int accessibility_custom_action_18 = 2131296437;
    public static final int accessibility_custom_action_19 = 2131296438;
    public static final int accessibility_custom_action_2 = 2131296439;
    public static final int accessibility_custom_action_20 = 2131296440;
    public static final int accessibility_custom_action_21 = 2131296441;
    public static final int accessibility_custom_action_22 = 2131296442;
    public static final int accessibility_custom_action_23 = 2131296443;
    public static final int accessibility_custom_action_24 = 2131296444;
    public static final int accessibility_custom_action_25 = 2131296445;
    public static final int accessibility_custom_action_26 = 2131296446;
    public static final int accessibility_custom_action_27 = 2131296447;
    public static final int accessibility_custom_action_28 = 2131296448;
    public static final int accessibility_custom_action_29 = 2131296449;
    public static final int accessibility_custom_action_3 = 2131296450;
    public static final int accessibility_custom_action_30 = 2131296451;
    public static final int accessibility_custom_action_31 = 2131296452;
    public static final int accessibility_custom_action_4 = 2131296453;
    public static final int accessibility_custom_action_5 = 2131296454;
    public static final int accessibility_custom_action_6 = 2131296455;
    public static final int accessibility_custom_action_7 = 2131296456;
    public static final int accessibility_custom_action_8 = 2131296457;
    public static final int accessibility_custom_action_9 = 2131296458;
    /**
     * The seven action_bar constants form one consecutive run ending at action_bar_title; the
     * later action_ constants leave gaps between values.
     */
    public static final int action_bar = 2131296469;
    public static final int action_bar_activity_content = 2131296470;
    public static final int action_bar_container = 2131296471;
    public static final int action_bar_root = 2131296472;
    public static final int action_bar_spinner = 2131296473;
    public static final int action_bar_subtitle = 2131296474;
    public static final int action_bar_title = 2131296475;
    public static final int action_container = 2131296484;
    public static final int action_context_bar = 2131296485;
    public static final int action_divider = 2131296488;
    public static final int action_image = 2131296501;
    public static final int action_menu_divider = 2131296504;
    public static final int action_menu_presenter = 2131296505;
    public static final int action_mode_bar = 2131296506;
    public static final int action_mode_bar_stub = 2131296507;
    public static final int action_mode_close_button = 2131296508;
    public static final int action_text = 2131296535;
    public static final int actions = 2131296543;
    public static final int activity_chooser_view_content = 2131296544;
    public static final int add = 2131296546;
    public static final int alertTitle = 2131296558;
    public static final int async = 2131296580;
    public static final int blocking = 2131296612;
    public static final int bottom = 2131296614;
    public static final int buttonPanel = 2131296653;
    public static final int checkbox = 2131296680;
    public static final int chronometer = 2131296684;
    public static final int content = 2131296785;
    public static final int contentPanel = 2131296786;
    public static final int custom = 2131296800;
    public static final int customPanel = 2131296801;
    public static final int decor_content_parent = 2131296834;
    public static final int default_activity_button = 2131296835;
    public static final int dialog_button = 2131296881;
    public static final int edit_query = 2131296949;
    public static final int end = 2131296964;
    public static final int expand_activities_button = 2131296978;
    public static final int expanded_menu = 2131296979;
    public static final int forever = 2131297017;
    public static final int fragment_container_view_tag = 2131297022;
    public static final int glide_custom_view_target_tag = 2131297052;
    public static final int group_divider = 2131297068;
    public static final int home = 2131297215;
    public static final int icon = 2131297233;
    public static final int icon_group = 2131297235;
    public static final int image = 2131297239;
    public static final int info = 2131297286;
    public static final int italic = 2131297296;
    public static final int left = 2131297332;
    /**
     * line1 and line3 hold consecutive values and no line2 constant exists, so a number in a name
     * does not give an offset.
     */
    public static final int line1 = 2131297339;
    public static final int line3 = 2131297340;
    public static final int listMode = 2131297346;
    public static final int list_item = 2131297348;
    public static final int message = 2131297408;
    public static final int multiply = 2131297466;
    /**
     * none and normal are consecutive, and the notification_ run starts two above normal.
     */
    public static final int none = 2131297567;
    public static final int normal = 2131297568;
    public static final int notification_background = 2131297570;
    public static final int notification_main_column = 2131297571;
    public static final int notification_main_column_container = 2131297572;
    public static final int parentPanel = 2131297649;
    public static final int progress_circular = 2131297697;
    public static final int progress_horizontal = 2131297698;
    public static final int radio = 2131297730;
    public static final int right = 2131297843;
    public static final int right_icon = 2131297846;
    public static final int right_side = 2131297847;
    public static final int screen = 2131297871;
    public static final int scrollIndicatorDown = 2131297873;
    public static final int scrollIndicatorUp = 2131297874;
    public static final int scrollView = 2131297875;
    /**
     * The search_ constants are mostly one apart, with gaps after search_edit_frame and
     * search_go_btn, so a value cannot be computed from its place in this group.
     */
    public static final int search_badge = 2131297880;
    public static final int search_bar = 2131297881;
    public static final int search_button = 2131297882;
    public static final int search_close_btn = 2131297883;
    public static final int search_edit_frame = 2131297884;
    public static final int search_go_btn = 2131297887;
    public static final int search_mag_icon = 2131297889;
    public static final int search_plate = 2131297890;
    public static final int search_src_text = 2131297891;
    public static final int search_voice_btn = 2131297892;
    public static final int select_dialog_listview = 2131297906;
    /**
     * shortcut sits 222 above select_dialog_listview, the widest jump between neighbouring
     * constants here.
     */
    public static final int shortcut = 2131298128;
    public static final int spacer = 2131298158;
    public static final int special_effects_controller_view_tag = 2131298159;
    public static final int split_action_bar = 2131298171;
    /**
     * src_atop, src_in and src_over take three consecutive values.
     */
    public static final int src_atop = 2131298176;
    public static final int src_in = 2131298177;
    public static final int src_over = 2131298178;
    public static final int start = 2131298180;
    public static final int submenuarrow = 2131298198;
    public static final int submit_area = 2131298199;
    public static final int tabMode = 2131298250;
    /**
     * The four tag_accessibility_ constants are consecutive; tag_screen_reader_focusable and
     * tag_transition_group follow after gaps, and the two tag_unhandled_ constants come directly
     * after tag_transition_group.
     */
    public static final int tag_accessibility_actions = 2131298251;
    public static final int tag_accessibility_clickable_spans = 2131298252;
    public static final int tag_accessibility_heading = 2131298253;
    public static final int tag_accessibility_pane_title = 2131298254;
    public static final int tag_screen_reader_focusable = 2131298258;
    public static final int tag_transition_group = 2131298260;
    public static final int tag_unhandled_key_event_manager = 2131298261;
    public static final int tag_unhandled_key_listeners = 2131298262;
    public static final int text = 2131298269;
    public static final int text2 = 2131298271;
    public static final int textSpacerNoButtons = 2131298273;
    public static final int textSpacerNoTitle = 2131298274;
    public static final int time = 2131298293;
    public static final int title = 2131298297;
    public static final int titleDividerNoCustom = 2131298298;
    public static final int title_template = 2131298306;
    public static final int top = 2131298317;
    public static final int topPanel = 2131298318;
    public static final int uniform = 2131298458;
    public static final int up = 2131298460;
    /**
     * The three view_tree_ constants are not contiguous: the lifecycle one is two below the
     * saved-state one, which is one below the view-model-store one.
     */
    public static final int view_tree_lifecycle_owner = 2131298494;
    public static final int view_tree_saved_state_registry_owner = 2131298496;
    public static final int view_tree_view_model_store_owner = 2131298497;
    public static final int visible_removing_fragment_view_tag = 2131298500;
    /**
     * Holds the largest value in the class, matching its place as the last name in string order.
     */
    public static final int wrap_content = 2131298524;
}
