package com.zoho.desk.asap.asap_tickets;

public final class R {
    public static final class string {
        public static int DeskPortal_Dashboard_addticket_homeTitle = 2132017281;
        public static int DeskPortal_Dashboard_recentTickets = 2132017297;
        public static int DeskPortal_Errormsg_custom_filed_empty = 2132017311;
        public static int DeskPortal_Errormsg_field_invalid = 2132017314;
        public static int DeskPortal_Errormsg_ticket_fetch_failed = 2132017324;
        public static int DeskPortal_Errormsg_tickets_fetch_failure = 2132017325;
        public static int DeskPortal_Label_SortOption_created_time = 2132017355;
        public static int DeskPortal_Label_SortOption_modified_time = 2132017356;
        public static int DeskPortal_Label_TicketID = 2132017360;
        public static int DeskPortal_Label_draft_at = 2132017373;
        public static int DeskPortal_Label_resolution = 2132017383;
        public static int DeskPortal_Label_status_closed = 2132017388;
        public static int DeskPortal_Label_status_on_hold = 2132017389;
        public static int DeskPortal_Label_status_open = 2132017390;
        public static int DeskPortal_Label_ticket_template = 2132017395;
        public static int DeskPortal_Label_tn_app_nav_to_ticket = 2132017396;
        public static int DeskPortal_Label_tn_app_nav_to_ticket_btn = 2132017397;
        public static int DeskPortal_Label_tn_app_nav_to_ticket_title = 2132017398;
        public static int DeskPortal_MyTicket_Toastmsg_draft_added_success = 2132017401;
        public static int DeskPortal_Options_edit_draft = 2132017412;
        public static int DeskPortal_Options_enterMail = 2132017413;
        public static int DeskPortal_Submitticket_success_msg = 2132017423;
        public static int DeskPortal_Submitticket_update_success_msg = 2132017424;
        public static int DeskPortal_Ticket_Field_additionalInformation = 2132017425;
        public static int DeskPortal_Ticket_Field_captchaText = 2132017432;
        public static int DeskPortal_Ticket_Field_captcha_audio = 2132017426;
        public static int DeskPortal_Ticket_Field_captcha_audio_guidance = 2132017427;
        public static int DeskPortal_Ticket_Field_captcha_audio_inputview_desc = 2132017428;
        public static int DeskPortal_Ticket_Field_captcha_fieldName = 2132017429;
        public static int DeskPortal_Ticket_Field_captcha_image = 2132017430;
        public static int DeskPortal_Ticket_Field_captcha_image_description = 2132017431;
        public static int DeskPortal_Ticket_Field_category = 2132017433;
        public static int DeskPortal_Ticket_Field_channel = 2132017434;
        public static int DeskPortal_Ticket_Field_classification = 2132017435;
        public static int DeskPortal_Ticket_Field_contactId = 2132017436;
        public static int DeskPortal_Ticket_Field_departmentId = 2132017437;
        public static int DeskPortal_Ticket_Field_description = 2132017438;
        public static int DeskPortal_Ticket_Field_email = 2132017439;
        public static int DeskPortal_Ticket_Field_language = 2132017440;
        public static int DeskPortal_Ticket_Field_layoutId = 2132017441;
        public static int DeskPortal_Ticket_Field_mobile = 2132017442;
        public static int DeskPortal_Ticket_Field_phone = 2132017443;
        public static int DeskPortal_Ticket_Field_priority = 2132017444;
        public static int DeskPortal_Ticket_Field_status = 2132017445;
        public static int DeskPortal_Ticket_Field_subCategory = 2132017446;
        public static int DeskPortal_Ticket_Field_subject = 2132017447;
        public static int DeskPortal_Ticket_Field_ticketInformation = 2132017448;
        public static int DeskPortal_Ticket_Label_Replies = 2132017449;
        public static int DeskPortal_Ticket_Label_Reply = 2132017450;
        public static int DeskPortal_Ticket_Label_account = 2132017451;
        public static int DeskPortal_Ticket_Label_all_account = 2132017452;
        public static int DeskPortal_Ticket_Label_all_dept = 2132017453;
        public static int DeskPortal_Ticket_Label_cc_tickets = 2132017454;
        public static int DeskPortal_Ticket_Label_ccs = 2132017455;
        public static int DeskPortal_Ticket_Label_choose_dept = 2132017456;
        public static int DeskPortal_Ticket_Label_choose_layout = 2132017457;
        public static int DeskPortal_Ticket_Label_conversaiton = 2132017458;
        public static int DeskPortal_Ticket_Label_dept = 2132017459;
        public static int DeskPortal_Ticket_Label_ephi = 2132017460;
        public static int DeskPortal_Ticket_Label_properites = 2132017461;
        public static int DeskPortal_Ticket_Label_team_tickets = 2132017462;
        public static int DeskPortal_Ticket_Label_tickets = 2132017463;
        public static int DeskPortal_Ticket_Notification_channelName = 2132017464;
        public static int DeskPortal_Tickets_Label_close_ticket_hint = 2132017465;
        public static int DeskPortal_Tickets_Label_created_on = 2132017466;
        public static int DeskPortal_Tickets_Label_onhold_since = 2132017468;
        public static int DeskPortal_Tickets_Label_overdue = 2132017469;
        public static int DeskPortal_Tickets_Toast_cc_tooltip = 2132017470;
        public static int DeskPortal_Tickets_Toastmsg_close_ticket_failure = 2132017471;
        public static int DeskPortal_Tickets_Toastmsg_close_ticket_success = 2132017472;
        public static int DeskPortal_Toastmsg_addTicket_validation_failure = 2132017475;
        public static int DeskPortal_Toastmsg_add_ticket_failure = 2132017476;
        public static int DeskPortal_Toastmsg_update_ticket_failure = 2132017497;
        public static int DeskPortal_errormsg_no_conversation_desc = 2132017505;
        public static int DeskPortal_errormsg_no_conversation_header = 2132017506;
        public static int DeskPortal_errormsg_no_tickets_desc = 2132017510;
        public static int DeskPortal_errormsg_no_tickets_header = 2132017511;
        public static int DeskPortal_timeformat_late_by_day = 2132017518;
        public static int DeskPortal_timeformat_late_by_days = 2132017519;
        public static int DeskPortal_timeformat_late_by_hour = 2132017520;
        public static int DeskPortal_timeformat_late_by_hours = 2132017521;
        public static int DeskPortal_timeformat_late_by_min = 2132017522;
        public static int DeskPortal_timeformat_late_by_mins = 2132017523;
        public static int DeskPortal_timeformat_late_by_year = 2132017524;
        public static int DeskPortal_timeformat_late_by_years = 2132017525;
    }

    public static final class drawable {
        public static int zdp_ic_agent_default = 2131232884;

        public static int zdp_ic_arrow_right = 2131232887;

        public static int zdp_ic_channel_chat = 2131232917;

        public static int zdp_ic_channel_facebook = 2131232918;

        public static int zdp_ic_channel_feedback_widget = 2131232919;

        public static int zdp_ic_channel_forum = 2131232920;

        public static int zdp_ic_channel_mail = 2131232921;

        public static int zdp_ic_channel_telephone = 2131232922;

        public static int zdp_ic_channel_twitter = 2131232923;

        public static int zdp_ic_channel_web = 2131232924;

        public static int zdp_ic_date_field = 2131232927;

        public static int zdp_ic_error_no_tickets = 2131232932;

        public static int zdp_ic_error_no_tickets_night = 2131232933;

        public static int zdp_ic_field_ephi = 2131232938;

        public static int zdp_ic_thread_comment = 2131232987;

        public static int zdp_ic_thread_draft = 2131232988;

        public static int zdp_ic_thread_in = 2131232989;

        public static int zdp_ic_thread_out = 2131232990;

        public static int zdp_ic_ticket_close = 2131232995;
    }
}
