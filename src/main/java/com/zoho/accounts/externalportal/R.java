package com.zoho.accounts.externalportal;

public final class R {

    public static final class color {

        public static int add_account_bg = 2131099689;

        public static int bottom_sheet_scroll_icon = 2131099969;

        public static int cp_login_default_tab_color = 2131100341;

        public static int manage_text = 2131101741;

        public static int manage_text_light = 2131101742;

        public static int remove_confirm_light = 2131102613;

        public static int selected_color = 2131102747;

        public static int sso_line_color = 2131102832;
    }

    public static final class dimen {

        public static int close_icon_size = 2131165368;

        public static int icon_size = 2131165646;

        public static int profile_img_size = 2131166783;
    }

    public static final class drawable {

        public static int circle_line_view = 2131231296;

        public static int circle_view = 2131231304;

        public static int ic_close = 2131231942;

        public static int ic_left_arrow = 2131231981;

        public static int ic_person_add_white_24dp = 2131232042;

        public static int ic_stat_name = 2131232059;

        public static int profile_avatar = 2131232481;

        public static int profile_bg_circle = 2131232482;

        public static int rounded_left_right_top = 2131232719;

        public static int rounded_rect = 2131232721;
    }

    public static final class id {

        public static int AccountsList = 2131427329;

        public static int account_list_layout = 2131427416;

        public static int bAddAccount = 2131427887;

        public static int cancel_action = 2131428056;

        public static int current_sign_in_view = 2131428443;

        public static int flUserImageContainer = 2131429193;

        public static int fl_user_image_layout = 2131429194;

        public static int ivIsCurrentImage = 2131429626;

        public static int ivUserImage = 2131429627;

        public static int iv_close = 2131429628;

        public static int iv_sso_icon = 2131429630;

        public static int llCOntainer = 2131429906;

        public static int ll_sign_in_other_account = 2131429907;

        public static int pbProgress = 2131430591;

        public static int profile_circle_line = 2131430812;

        public static int remove_account = 2131430988;

        public static int remove_account_layout = 2131430989;

        public static int remove_account_text = 2131430990;

        public static int rlContainer = 2131431073;

        public static int rl_back_icon = 2131431074;

        public static int rvAccountsList = 2131431091;

        public static int top_scroll_view = 2131431929;

        public static int tvEmail = 2131431957;

        public static int tvName = 2131431958;

        public static int tv_remove_message = 2131431961;

        public static int wvWebView = 2131432123;
    }

    public static final class layout {

        public static int account_chooser_bottom_sheet_dialog = 2131623967;

        public static int account_chooser_row = 2131623968;

        public static int activity_chrome_tab = 2131623990;

        public static int activity_web_view = 2131624063;
    }

    public static final class string {

        public static int app_name = 2132017708;
    }

    public static final class style {

        public static int AppBottomSheetDialogTheme = 2132082701;

        public static int AppModalStyle = 2132082702;

        public static int Theme_Transparent = 2132083743;
    }
}
