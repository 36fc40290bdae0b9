package com.zoho.apptics.core;

public final class R {

    public static final class attr {
        public static int appticsSecondaryTextColor = 2130968659;
        public static int appticsSwitchOffColor = 2130968660;
        public static int appticsSwitchOnColor = 2130968661;
        public static int appticsTextColor = 2130968662;
        public static int appticsToolbarColor = 2130968663;
        public static int appticsToolbarIconColor = 2130968664;
        public static int appticsToolbarTextColor = 2130968665;
    }

    public static final class color {
        public static int apptics_theme_background = 2131099858;
        public static int apptics_theme_error = 2131099859;
        public static int apptics_theme_errorContainer = 2131099860;
        public static int apptics_theme_inverseOnSurface = 2131099861;
        public static int apptics_theme_inversePrimary = 2131099862;
        public static int apptics_theme_inverseSurface = 2131099863;
        public static int apptics_theme_onBackground = 2131099864;
        public static int apptics_theme_onError = 2131099865;
        public static int apptics_theme_onErrorContainer = 2131099866;
        public static int apptics_theme_onPrimary = 2131099867;
        public static int apptics_theme_onPrimaryContainer = 2131099868;
        public static int apptics_theme_onSecondary = 2131099869;
        public static int apptics_theme_onSecondaryContainer = 2131099870;
        public static int apptics_theme_onSurface = 2131099871;
        public static int apptics_theme_onSurfaceVariant = 2131099872;
        public static int apptics_theme_onTertiary = 2131099873;
        public static int apptics_theme_onTertiaryContainer = 2131099874;
        public static int apptics_theme_outline = 2131099875;
        public static int apptics_theme_outlineVariant = 2131099876;
        public static int apptics_theme_primary = 2131099877;
        public static int apptics_theme_primaryContainer = 2131099878;
        public static int apptics_theme_scrim = 2131099879;
        public static int apptics_theme_secondary = 2131099880;
        public static int apptics_theme_secondaryContainer = 2131099881;
        public static int apptics_theme_shadow = 2131099882;
        public static int apptics_theme_surface = 2131099883;
        public static int apptics_theme_surfaceTint = 2131099884;
        public static int apptics_theme_surfaceVariant = 2131099885;
        public static int apptics_theme_tertiary = 2131099886;
        public static int apptics_theme_tertiaryContainer = 2131099887;
    }

    public static final class drawable {
        public static int apptics_ic_back_arrow = 2131231000;
    }

    public static final class id {
        public static int crash_group = 2131428416;
        public static int logs_group = 2131429939;
        public static int root_view = 2131431079;
        public static int share_crash_desc = 2131431366;
        public static int share_crash_switch = 2131431367;
        public static int share_crash_title = 2131431368;
        public static int share_email_desc = 2131431369;
        public static int share_email_switch = 2131431370;
        public static int share_email_title = 2131431371;
        public static int share_logs_desc = 2131431372;
        public static int share_logs_switch = 2131431373;
        public static int share_logs_title = 2131431374;
        public static int share_stats_desc = 2131431375;
        public static int share_stats_switch = 2131431376;
        public static int share_stats_title = 2131431377;
        public static int toolbar = 2131431899;
        public static int toolbar_back_action = 2131431901;
        public static int toolbar_title = 2131431907;
        public static int user_stats_group = 2131432022;
    }

    public static final class layout {
        public static int activity_apptics_analytics_settings = 2131623983;
        public static int apptics_widget = 2131624145;
    }

    public static final class string {
        public static int apptics_crash_consent_desc = 2132017759;
        public static int apptics_crash_consent_opt1 = 2132017760;
        public static int apptics_crash_consent_opt2 = 2132017761;
        public static int apptics_crash_consent_opt3 = 2132017762;
        public static int apptics_crash_consent_title = 2132017763;
        public static int apptics_dialog_no = 2132017764;
        public static int apptics_dialog_yes = 2132017765;
        public static int apptics_privacy_onboarding_button_title_reviewprivacy = 2132017785;
        public static int apptics_privacy_onboarding_description = 2132017786;
        public static int apptics_privacy_onboarding_label = 2132017787;
        public static int apptics_settings_crash_desc = 2132017788;
        public static int apptics_settings_crash_title = 2132017789;
        public static int apptics_settings_email_desc = 2132017790;
        public static int apptics_settings_email_title = 2132017791;
        public static int apptics_settings_logs_desc = 2132017792;
        public static int apptics_settings_logs_title = 2132017793;
        public static int apptics_settings_stats_desc = 2132017794;
        public static int apptics_settings_stats_title = 2132017795;
        public static int apptics_user_permission_desc = 2132017800;
        public static int apptics_user_permission_opt1 = 2132017801;
        public static int apptics_user_permission_opt2 = 2132017802;
        public static int apptics_user_permission_opt3 = 2132017803;
        public static int apptics_user_permission_title = 2132017804;
        public static int settings_title = 2132020300;
    }

    public static final class style {
        public static int AppticsSettingsTheme = 2132082707;
        public static int AppticsSwitchStyle = 2132082708;
    }
}
