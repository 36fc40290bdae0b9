package com.zoho.desk.platform.sdk.view;

public final class R {
    private R() {}

    public static final class animator {
        public static int z_platform_fade_in = 2130837557;
        public static int z_platform_fade_out = 2130837558;

        private animator() {}
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903044;
        public static int com_google_android_gms_fonts_certs_dev = 2130903045;
        public static int com_google_android_gms_fonts_certs_prod = 2130903046;
        public static int preloaded_fonts = 2130903058;

        private array() {}
    }

    public static final class color {
        public static int bottomSheetBg = 2131099956;

        private color() {}
    }

    public static final class drawable {
        public static int ic_zplatform_calendar = 2131232066;
        public static int ic_zplatform_close = 2131232067;
        public static int ic_zplatform_default = 2131232068;
        public static int ic_zplatform_down = 2131232069;
        public static int ic_zplatform_image_circled = 2131232070;
        public static int ic_zplatform_navigation_back = 2131232071;
        public static int ic_zplatform_no_data = 2131232072;
        public static int ic_zplatform_search = 2131232073;
        public static int ic_zplatform_tab_indicator = 2131232074;
        public static int ic_zplatform_unassigned = 2131232075;

        private drawable() {}
    }

    public static final class font {
        public static int roboto = 2131296268;
        public static int roboto_bold = 2131296269;
        public static int roboto_heavy = 2131296270;
        public static int roboto_italic = 2131296271;
        public static int roboto_light = 2131296272;
        public static int roboto_medium = 2131296273;
        public static int roboto_regular = 2131296275;

        private font() {}
    }

    public static final class id {
        public static int bottom_navigation_wrapper = 2131427951;
        public static int container = 2131428332;
        public static int container_wrapper = 2131428375;
        public static int error_wrapper = 2131428936;
        public static int fragment_wrapper = 2131429293;
        public static int header_wrapper = 2131429424;
        public static int list_wrapper = 2131429893;
        public static int top_navigation_toolbar_wrapper = 2131431927;
        public static int top_navigation_wrapper = 2131431928;
        public static int z_platform_appbar_layout = 2131432133;
        public static int z_platform_bottom_navigation_wrapper = 2131432134;
        public static int z_platform_bottom_sheet_container = 2131432135;
        public static int z_platform_collapsing_toolbar = 2131432136;
        public static int z_platform_container_wrapper = 2131432137;
        public static int z_platform_content_wrapper = 2131432138;
        public static int z_platform_coordinator_layout = 2131432139;
        public static int z_platform_drawer_layout = 2131432140;
        public static int z_platform_edit_list_scroll_view = 2131432141;
        public static int z_platform_error_wrapper = 2131432142;
        public static int z_platform_floating_wrapper = 2131432143;
        public static int z_platform_header_wrapper = 2131432144;
        public static int z_platform_image_view = 2131432145;
        public static int z_platform_keyboard_accessory_wrapper = 2131432146;
        public static int z_platform_layout = 2131432147;
        public static int z_platform_list_wrapper = 2131432148;
        public static int z_platform_navigation_view_wrapper = 2131432149;
        public static int z_platform_outside_touch_wrapper = 2131432150;
        public static int z_platform_progress = 2131432151;
        public static int z_platform_progress_layout = 2131432152;
        public static int z_platform_progress_view = 2131432153;
        public static int z_platform_progress_wrapper = 2131432154;
        public static int z_platform_scroll_view_container = 2131432155;
        public static int z_platform_text_view = 2131432156;
        public static int z_platform_toolbar = 2131432157;
        public static int z_platform_top_navigation_wrapper = 2131432158;
        public static int z_platform_ui_state_wrapper = 2131432159;
        public static int zplatform_bottom_sheet_container = 2131432209;
        public static int zplatform_content_wrapper = 2131432210;
        public static int zplatform_outside_touch_wrapper = 2131432211;
        public static int zplatform_progress = 2131432212;

        private id() {}
    }

    public static final class layout {
        public static int layout_z_platform = 2131624554;
        public static int zplatform_fragment_bottom_sheet = 2131625023;
        public static int zplatform_fragment_dialog = 2131625024;
        public static int zplatform_fragment_edit_list = 2131625025;
        public static int zplatform_fragment_main = 2131625026;
        public static int zplatform_toolbar = 2131625027;

        private layout() {}
    }

    public static final class string {
        public static int ZPlatform_Error_message_noData = 2132017538;
        public static int ZPlatform_Error_message_someThingWentWrong = 2132017539;

        private string() {}
    }

    public static final class style {
        public static int ZPlatformAppTheme = 2132084426;

        private style() {}
    }

}
