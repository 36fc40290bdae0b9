package com.zoho.desk.asap.kb;

public final class R {

    public static final class drawable {
        public static int zdp_ic_article_search = 2131232888;
        public static int zdp_ic_feedback = 2131232936;
        public static int zdp_ic_feedback_dark = 2131232937;
        public static int zdp_ic_lang_error = 2131232955;
        public static int zdp_ic_lang_error_night = 2131232956;
        public static int zdp_ic_more = 2131232962;
        public static int zdp_ic_no_article = 2131232965;
        public static int zdp_ic_no_article_night = 2131232966;
        public static int zdp_ic_sad_emoji = 2131232978;
        public static int zdp_ic_thumbs_down = 2131232991;
        public static int zdp_ic_thumbs_down_fill = 2131232992;
    }

    public static final class string {
        public static int DeskPortal_Errormsg_article_fetch_failed = 2132017306;
        public static int DeskPortal_Errormsg_feedback_empty = 2132017312;
        public static int DeskPortal_Errormsg_feedback_error = 2132017313;
        public static int DeskPortal_Errormsg_no_articles = 2132017318;
        public static int DeskPortal_Errormsg_no_categories_found = 2132017319;
        public static int DeskPortal_Helpcenter_artcle_diff_lang_popup_msg = 2132017329;
        public static int DeskPortal_Helpcenter_article_feedback_desc = 2132017331;
        public static int DeskPortal_Helpcenter_article_feedback_title = 2132017332;
        public static int DeskPortal_Helpcenter_article_not_available = 2132017335;
        public static int DeskPortal_Helpcenter_article_not_available_for_lang = 2132017336;
        public static int DeskPortal_Helpcenter_articles_not_available_for_lang = 2132017339;
        public static int DeskPortal_Helpcenter_articles_popular_articles = 2132017340;
        public static int DeskPortal_Helpcenter_articles_recent_articles = 2132017341;
        public static int DeskPortal_Helpcenter_articles_subheading = 2132017342;
        public static int DeskPortal_Helpcenter_categories_not_available_for_lang = 2132017343;
        public static int DeskPortal_Helpcenter_categories_subheading = 2132017344;
        public static int DeskPortal_Helpcenter_feedback_thx_msg = 2132017345;
        public static int DeskPortal_Helpcenter_feedback_title = 2132017346;
    }
}
