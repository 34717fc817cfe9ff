/*
 * Holds int identifier constants grouped into nested static classes, with no methods and no state
 * beyond static final fields. Each int field is a compile-time constant, so a class that reads one
 * gets the value copied in when it is compiled and must be rebuilt if a value here changes. Only
 * class h links its members: its index constants give positions within its two int arrays. The
 * other classes are flat sets of named values that nothing in the file relates to one another.
 */
package android.support.a;

public final class a {
    /**
     * Index constants paired with the arrays below: a constant whose name begins FontFamily_ is a
     * position in FontFamily, and one beginning FontFamilyFont_ is a position in FontFamilyFont,
     * so an element is read as array[index].
     */
    public static final class h {
        /**
         * The three indices run 0 to 2 but not in declaration order: fontStyle is 0, font is 1 and
         * fontWeight is 2, so FontFamilyFont[FontFamilyFont_fontWeight] is the third element,
         * 2130772308.
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * Six indices use each of 0 to 5 once, matching the six elements of FontFamily; for
         * example FontFamily[FontFamily_fontProviderCerts] is FontFamily[3], the fourth element
         * 2130772303.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Element order must match the FontFamily_ indices; inserting or reordering an element
         * shifts every later position, and those indices then pick a different value.
         */
        public static final int[] FontFamily = new int[]{2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305};
        /**
         * Three elements, one for each FontFamilyFont_ index, under the same ordering rule.
         */
        public static final int[] FontFamilyFont = new int[]{2130772306, 2130772307, 2130772308};
    }

    /**
     * Holds one constant, distinct from the single constant in e even though their names share the
     * status_bar_notification_info prefix.
     */
    public static final class g {
        public static final int status_bar_notification_info_overflow = 2131230740;
    }

    /**
     * Six constants whose values are not consecutive, so none can be derived from another by
     * adding an offset.
     */
    public static final class f {
        public static final int notification_action = 2130903095;
        public static final int notification_action_tombstone = 2130903096;
        public static final int notification_template_custom_big = 2130903103;
        public static final int notification_template_icon_group = 2130903104;
        public static final int notification_template_part_chronometer = 2130903108;
        public static final int notification_template_part_time = 2130903109;
    }

    public static final class e {
        public static final int status_bar_notification_info_maxnum = 2131558409;
    }

    /**
     * Twenty-five values listed alphabetically by name, not in value order, so a field's position
     * says nothing about its value.
     */
    public static final class d {
        public static final int action_container = 2131689722;
        public static final int action_divider = 2131689729;
        public static final int action_image = 2131689723;
        public static final int action_text = 2131689724;
        public static final int actions = 2131689738;
        public static final int async = 2131689599;
        public static final int blocking = 2131689600;
        public static final int chronometer = 2131689734;
        public static final int forever = 2131689601;
        public static final int icon = 2131689633;
        public static final int icon_group = 2131689739;
        public static final int info = 2131689735;
        public static final int italic = 2131689602;
        public static final int line1 = 2131689499;
        public static final int line3 = 2131689500;
        public static final int normal = 2131689565;
        public static final int notification_background = 2131689737;
        public static final int notification_main_column = 2131689731;
        public static final int notification_main_column_container = 2131689730;
        public static final int right_icon = 2131689736;
        public static final int right_side = 2131689732;
        public static final int text = 2131689516;
        public static final int text2 = 2131689517;
        public static final int time = 2131689733;
        public static final int title = 2131689521;
    }

    /**
     * Twelve constants: the first ten have consecutive values, and the last two sit apart from
     * them.
     */
    public static final class c {
        public static final int notification_action_background = 2130837637;
        public static final int notification_bg = 2130837638;
        public static final int notification_bg_low = 2130837639;
        public static final int notification_bg_low_normal = 2130837640;
        public static final int notification_bg_low_pressed = 2130837641;
        public static final int notification_bg_normal = 2130837642;
        public static final int notification_bg_normal_pressed = 2130837643;
        public static final int notification_icon_background = 2130837644;
        public static final int notification_tile_bg = 2130837645;
        public static final int notify_panel_notification_icon_bg = 2130837646;
        public static final int notification_template_icon_bg = 2130837663;
        public static final int notification_template_icon_low_bg = 2130837664;
    }

    public static final class b {
        public static final int compat_button_inset_horizontal_material = 2131361899;
        public static final int compat_button_inset_vertical_material = 2131361900;
        public static final int compat_button_padding_horizontal_material = 2131361901;
        public static final int compat_button_padding_vertical_material = 2131361902;
        public static final int compat_control_corner_material = 2131361903;
        public static final int notification_action_icon_size = 2131361965;
        public static final int notification_action_text_size = 2131361966;
        public static final int notification_big_circle_margin = 2131361967;
        public static final int notification_content_margin_start = 2131361820;
        public static final int notification_large_icon_height = 2131361968;
        public static final int notification_large_icon_width = 2131361969;
        public static final int notification_main_column_padding_top = 2131361821;
        public static final int notification_media_narrow_margin = 2131361822;
        public static final int notification_right_icon_size = 2131361970;
        public static final int notification_right_side_padding_top = 2131361818;
        public static final int notification_small_icon_background_padding = 2131361971;
        public static final int notification_small_icon_size_as_large = 2131361972;
        public static final int notification_subtext_size = 2131361973;
        public static final int notification_top_pad = 2131361974;
        public static final int notification_top_pad_large_text = 2131361975;
    }

    public static final class a_2 {
        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624163;
        public static final int ripple_material_light = 2131624231;
        public static final int secondary_text_default_material_light = 2131624233;
    }

}
