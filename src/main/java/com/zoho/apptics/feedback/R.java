package com.zoho.apptics.feedback;

public final class R {

    public static final class attr {
        public static int appticsDrawable = 2130968657;
        public static int appticsUri = 2130968668;
        public static int arrowFillColor = 2130968671;
        public static int feedbackAttachmentBg = 2130969225;
        public static int feedbackAttachmentDeleteIconColor = 2130969226;
        public static int feedbackAttachmentNameTextColor = 2130969227;
        public static int feedbackAttachmentSizeTextColor = 2130969228;
        public static int feedbackBottomBarColor = 2130969229;
        public static int feedbackBottomBarIconColor = 2130969230;
        public static int feedbackBottomBarIconSelectedStateColor = 2130969231;
        public static int feedbackDividerColor = 2130969232;
        public static int feedbackHintTextColor = 2130969233;
        public static int feedbackLogsViewButtonColor = 2130969234;
        public static int feedbackProgressIndicatorColor = 2130969235;
        public static int feedbackProgressTrackColor = 2130969236;
        public static int feedbackSpinnerArrowColor = 2130969237;
        public static int feedbackSpinnerPopupBgColor = 2130969238;
        public static int rectanglePaintColor = 2130970086;
        public static int rectanglePaintStrokeWidth = 2130970087;
        public static int scribblePaintColor = 2130970116;
        public static int scribblePaintStrokeWidth = 2130970117;
    }

    public static final class color {
        public static int appticsAttachmentBorderSolid = 2131099848;
        public static int appticsAttachmentBorderStroke = 2131099849;
        public static int appticsDarkerGray = 2131099850;
        public static int appticsIconTint = 2131099851;
        public static int appticsIconTintSelected = 2131099852;
        public static int appticsTextColorPrimary = 2131099853;
        public static int appticsTextColorSecondary = 2131099854;
        public static int apptics_arrow_color = 2131099855;
        public static int apptics_box_color = 2131099856;
        public static int apptics_scribble_color = 2131099857;
    }

    public static final class dimen {
        public static int apptics_attachment_thumb_size = 2131165305;
    }

    public static final class drawable {
        public static int apptics_ic_arrow = 2131230998;
        public static int apptics_ic_attachment = 2131230999;
        public static int apptics_ic_back_arrow = 2131231000;
        public static int apptics_ic_blur = 2131231001;
        public static int apptics_ic_brush = 2131231002;
        public static int apptics_ic_close = 2131231003;
        public static int apptics_ic_done = 2131231004;
        public static int apptics_ic_rectangle = 2131231005;
        public static int apptics_ic_scribble = 2131231006;
        public static int apptics_ic_send = 2131231007;
        public static int apptics_ic_submit = 2131231008;
        public static int feedback_notification_icon = 2131231818;
        public static int ic_edit = 2131231957;
        public static int ic_mask_disabled = 2131231987;
        public static int za_attachment_border = 2131232850;
    }

    public static final class id {
        public static int arrow = 2131427789;
        public static int attachmentHeader = 2131427806;
        public static int attachmentIcon = 2131427807;
        public static int attachmentItem = 2131427808;
        public static int attachmentLayout = 2131427809;
        public static int attachmentListItemLayout = 2131427810;
        public static int attachmentMainTitle = 2131427811;
        public static int attachmentSubTitle = 2131427812;
        public static int attachments_list = 2131427817;
        public static int blur = 2131427934;
        public static int bottomBar = 2131427942;
        public static int clear = 2131428168;
        public static int closeIcon = 2131428181;
        public static int diagnosisActivityListView = 2131428650;
        public static int diagnosisFragmentLayout = 2131428651;
        public static int diagnosisFragmentProgressBar = 2131428652;
        public static int diagnosticInfoDivider = 2131428653;
        public static int diagnosticInfoLayout = 2131428654;
        public static int diagnosticInfoSwitch = 2131428655;
        public static int diagnosticInfoText = 2131428656;
        public static int diagnosticViewButton = 2131428657;
        public static int editIcon = 2131428807;
        public static int feedbackMessage = 2131429047;
        public static int file_attachment = 2131429132;
        public static int linearLayout = 2131429778;
        public static int loader = 2131429908;
        public static int log = 2131429930;
        public static int logsDivider = 2131429938;
        public static int mailLayout = 2131429958;
        public static int mailLayoutDivider = 2131429959;
        public static int mailLayoutItemView = 2131429960;
        public static int middleGuideline = 2131430087;
        public static int ok = 2131430438;
        public static int progress_title = 2131430840;
        public static int radioLayout = 2131430863;
        public static int rectangle = 2131430919;
        public static int root_view = 2131431079;
        public static int screen_record = 2131431128;
        public static int scribble = 2131431131;
        public static int scribblingView = 2131431132;
        public static int sendItem = 2131431289;
        public static int smartMask = 2131431450;
        public static int systemLogsDivider = 2131431671;
        public static int systemLogsLayout = 2131431672;
        public static int systemLogsSwitch = 2131431673;
        public static int systemLogsText = 2131431674;
        public static int systemLogsViewButton = 2131431675;
        public static int toolbar = 2131431899;
        public static int toolbar_back_action = 2131431901;
        public static int toolbar_title = 2131431907;
    }

    public static final class layout {
        public static int activity_apptics_feedback_activity = 2131623984;
        public static int activity_apptics_feedback_diagnostics = 2131623985;
        public static int activity_apptics_image_annotation = 2131623986;
        public static int appcompat_progress_loader = 2131624129;
        public static int log_list_heading_item = 2131624600;
        public static int log_list_item = 2131624601;
        public static int progress_loader = 2131624830;
        public static int za_attachment_item = 2131625006;
        public static int za_mail_spinner_layout = 2131625007;
    }

    public static final class menu {
        public static int apptics_feedback_menu = 2131755017;
        public static int apptics_image_annotation_menu = 2131755018;
        public static int attachment_menu = 2131755019;
    }

    public static final class string {
        public static int apptics_anonymous_alert = 2132017755;
        public static int apptics_attachment_limit_exceeded = 2132017756;
        public static int apptics_attachments = 2132017757;
        public static int apptics_choose_account_name = 2132017758;
        public static int apptics_feedback_accessory_title_diagnosticinfo = 2132017766;
        public static int apptics_feedback_accessory_title_systemlogs = 2132017767;
        public static int apptics_feedback_failure = 2132017768;
        public static int apptics_feedback_label_title_anonymous = 2132017769;
        public static int apptics_feedback_navbar_title_diagnosticinfo = 2132017770;
        public static int apptics_feedback_navbar_title_feedback = 2132017771;
        public static int apptics_feedback_navbar_title_reportbug = 2132017772;
        public static int apptics_feedback_navbar_title_systemlogs = 2132017773;
        public static int apptics_feedback_progress = 2132017774;
        public static int apptics_feedback_retry = 2132017775;
        public static int apptics_feedback_success = 2132017776;
        public static int apptics_feedback_textview_placeholder = 2132017777;
        public static int apptics_image_processing_progress = 2132017778;
        public static int apptics_invalid_file = 2132017779;
        public static int apptics_invalid_file_format = 2132017780;
        public static int apptics_max_file_size = 2132017781;
        public static int apptics_network_error = 2132017782;
        public static int apptics_no_txt_warning = 2132017783;
        public static int apptics_no_txt_warning_action = 2132017784;
        public static int apptics_shake_alert_dont_show_again = 2132017796;
        public static int apptics_shake_alert_title = 2132017797;
        public static int apptics_something_went_wrong = 2132017798;
        public static int apptics_thank_you = 2132017799;
        public static int log_view = 2132019087;
    }

    public static final class style {
        public static int AppticsFeedbackTheme = 2132082705;
    }

    public static final class styleable {
        public static int[] AppticsImageAnnotation = {
                2130968657, 2130968668, 2130968671, 2130970086, 2130970087, 2130970116, 2130970117
        };

        public static int AppticsImageAnnotation_appticsDrawable = 0;
        public static int AppticsImageAnnotation_appticsUri = 1;
        public static int AppticsImageAnnotation_arrowFillColor = 2;
        public static int AppticsImageAnnotation_rectanglePaintColor = 3;
        public static int AppticsImageAnnotation_rectanglePaintStrokeWidth = 4;
        public static int AppticsImageAnnotation_scribblePaintColor = 5;
        public static int AppticsImageAnnotation_scribblePaintStrokeWidth = 6;
    }
}
