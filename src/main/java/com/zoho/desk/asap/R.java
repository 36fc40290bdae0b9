package com.zoho.desk.asap;

public final class R {
    public static final class drawable {
        public static int zdp_ic_home_logo = 2131232942;
    }

    public static final class string {
        public static int DeskPortal_Community_addTopic_homeDescription = 2132017240;
        public static int DeskPortal_Dashboard_addTopic_button = 2132017278;
        public static int DeskPortal_Dashboard_addticket_homeDescription = 2132017280;
        public static int DeskPortal_Dashboard_answer_bot_homeDescription = 2132017283;
        public static int DeskPortal_Dashboard_bm_homeDescription = 2132017284;
        public static int DeskPortal_Dashboard_community_homeDescription = 2132017286;
        public static int DeskPortal_Dashboard_gc_homeDescription = 2132017288;
        public static int DeskPortal_Dashboard_header_description = 2132017290;
        public static int DeskPortal_Dashboard_helpcenter_homeDescription = 2132017291;
        public static int DeskPortal_Dashboard_livechat_homeDescription = 2132017294;
        public static int DeskPortal_Dashboard_recentTickets_viewAll = 2132017298;
        public static int DeskPortal_Dashboard_search_homeTitle = 2132017299;
        public static int DeskPortal_Dashboard_search_placeholder = 2132017300;
        public static int DeskPortal_Errormsg_helpcenter_unauthorized = 2132017315;
        public static int DeskPortal_Errormsg_helpcenter_unavailable = 2132017316;
    }
}
