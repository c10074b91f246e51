/*
 * Holds int constants named after dimension resources, for browser action menus, compat buttons
 * and notifications.
 */
package res;

public final class Dimens {
    /**
     * These two fields are assigned in the static block, so they are not compile-time constants.
     * Callers read them at run time, which initializes the class first, and they cannot be case
     * labels in a switch.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    /**
     * A field given a constant here is a constant variable, so javac copies its value into every
     * class that reads it. Changing the value means those readers must be recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 2131165285;
    public static final int compat_button_inset_vertical_material = 2131165286;
    public static final int compat_button_padding_horizontal_material = 2131165287;
    public static final int compat_button_padding_vertical_material = 2131165288;
    public static final int compat_control_corner_material = 2131165289;
    public static final int compat_notification_large_icon_max_height = 2131165290;
    public static final int compat_notification_large_icon_max_width = 2131165291;
    public static final int notification_action_icon_size = 2131165524;
    public static final int notification_action_text_size = 2131165525;
    public static final int notification_big_circle_margin = 2131165526;
    public static final int notification_content_margin_start = 2131165527;
    public static final int notification_large_icon_height = 2131165528;
    public static final int notification_large_icon_width = 2131165529;
    public static final int notification_main_column_padding_top = 2131165530;
    public static final int notification_media_narrow_margin = 2131165531;
    public static final int notification_right_icon_size = 2131165532;
    public static final int notification_right_side_padding_top = 2131165533;
    public static final int notification_small_icon_background_padding = 2131165534;
    public static final int notification_small_icon_size_as_large = 2131165535;
    public static final int notification_subtext_size = 2131165536;
    public static final int notification_top_pad = 2131165537;
    public static final int notification_top_pad_large_text = 2131165538;

    static {
        // Each blank final field must be assigned exactly once before this block ends, or the
        // class does not compile.
        browser_actions_context_menu_max_width = 2131165264;
        browser_actions_context_menu_min_padding = 2131165265;
    }
}
