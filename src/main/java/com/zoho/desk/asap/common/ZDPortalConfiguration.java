package com.zoho.desk.asap.common;

import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPConfiguration;
import com.zoho.desk.asap.common.utils.ZDPTheme;

/**
 * Static entry points to the portal's shared settings (feature switches, themes, language), kept
 * by DeskCommonUtil; each setter is ignored, with a log, until init has run.
 */
public class ZDPortalConfiguration {

    public static void init() {
        DeskCommonUtil.getInstance().init();
    }

    public static void setConfiguration(ZDPConfiguration configuration) {
        if (DeskCommonUtil.getInstance().checkInit()) {
            DeskCommonUtil.getInstance().setCurrentConfig(configuration);
        }
    }

    /**
     * The theme's own dark-mode flag decides whether it replaces the light or the dark theme.
     */
    public static void setThemeBuilder(ZDPTheme theme) {
        if (DeskCommonUtil.getInstance().checkInit()) {
            DeskCommonUtil.getInstance().setThemeBuilder(theme);
        }
    }

    public static void setLanguage(String language) {
        if (DeskCommonUtil.getInstance().checkInit()) {
            DeskCommonUtil.getInstance().setLanguage(language);
        }
    }
}
