/*
 * Sets up the Zoho Desk portal SDK for in-app help. It first initialises the SDK singleton with
 * the app's portal ids. It then passes global settings to static setters for the portal, its home
 * screen and its light and dark themes. The class keeps no state of its own, so each call repeats
 * the whole setup.
 */
package com.zoho.creator.app;

import com.zoho.desk.asap.ZDPHomeConfiguration;
import com.zoho.desk.asap.ZDPortalHome;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.common.ZDPortalConfiguration;
import com.zoho.desk.asap.common.utils.ZDPConfiguration;
import com.zoho.desk.asap.common.utils.ZDPTheme;

import unnamed.DeskInitCallback;

public final class DeskPortalInitializer {
    public final void initHelpDesk(CreatorAndroidApp application, DeskInitCallback mCallback) {
        // The portal's org id and app id are settings of the app (res/values/desk_portal.xml).
        long orgId = Long.parseLong(application.getString(R.string.desk_org_id));
        // The data center is fixed to IN here rather than read from resources like the ids.
        ZohoDeskPortalSDK.getInstance(application).initDesk(orgId, application.getString(R.string.desk_app_id), ZohoDeskPortalSDK.DataCenter.IN);
        // The powered-by footer is turned off for the whole portal.
        ZDPConfiguration zDPConfiguration = new ZDPConfiguration.Builder().isPoweredByFooterEnabled(false).build();
        ZDPortalConfiguration.setConfiguration(zDPConfiguration);

        // The knowledge base is the only home-screen feature left on; ticket submission, my
        // tickets, community, chat bot and live chat are all switched off.
        ZDPHomeConfiguration zDPHomeConfiguration = new ZDPHomeConfiguration.Builder().isKBEnabled(true).isSubmitTicketEnabled(false).isCommunityEnabled(false).isMyTicketsEnabled(false).isChatBotEnabled(false).isLiveChatEnabled(false).build();
        ZDPortalHome.setConfiguration(zDPHomeConfiguration);
        // Primary, dark primary and accent all use the same creator theme colour; the dark theme
        // below does the same with its dark colour.
        ZDPTheme zdpThemeLightTheme =
            new ZDPTheme.Builder(false).
                setColorPrimary(application.getColor(R.color.default_creator_theme_color)).
                setColorPrimaryDark(application.getColor(R.color.default_creator_theme_color)).
                setColorAccent(application.getColor(R.color.default_creator_theme_color)).
                build();

        ZDPTheme zdpThemeDarkTheme = new ZDPTheme.Builder(true).
            setColorPrimary(application.getColor(R.color.default_creator_dark_theme_color)).
            setColorPrimaryDark(application.getColor(R.color.default_creator_dark_theme_color)).
            setColorAccent(application.getColor(R.color.default_creator_dark_theme_color)).
            build();

        // Both themes go through the same setter, the light one first and the dark one second.
        ZDPortalConfiguration.setThemeBuilder(zdpThemeLightTheme);
        ZDPortalConfiguration.setThemeBuilder(zdpThemeDarkTheme);
    }
}
