package com.zoho.desk.platform.sdk.provider;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.util.BinderRegistry;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * One app's parsed UI definition and what its screens are shown with: its screens and navigations
 * (in definition order), patterns, font styles and colours, the binders of the screens on show,
 * and the fragment manager and container the host gave.
 */
public final class AppDataProvider {

    public final String appId;
    public final ZPlatformUIProto.ZPApp app;
    public final ZPlatformDataProvider binderProvider;
    public final UiDefinition uiDefinition;
    public final FontStyleProvider fontStyleProvider;
    public final FontProvider fontProvider;
    public final BinderRegistry binderRegistry;
    private final LinkedHashMap<String, ZPlatformUIProto.ZPPattern> patterns = new LinkedHashMap<>();

    public FragmentManager fragmentManager;
    public Integer containerViewId;
    public Function0<FragmentManager> getFragmentManager;

    public AppDataProvider(String appId, ZPlatformUIProto.ZPApp app, ZPlatformDataProvider dataProvider) {
        this.appId = appId;
        this.app = app;
        this.binderProvider = dataProvider;
        this.uiDefinition = new UiDefinition(app);
        this.fontStyleProvider = new FontStyleProvider(app);
        this.fontProvider = new FontProvider(app, dataProvider);
        for (ZPlatformUIProto.ZPPattern pattern : app.getUiPatternsList()) {
            patterns.put(pattern.getPatternUid(), pattern);
        }
        this.binderRegistry = new BinderRegistry((screen, arguments) ->
                dataProvider.prepareBinder(screen.getRUid(), screen.getScreenType(), screen.getModule(), arguments));
    }

    /**
     * The screen with the given rUid, or else with the given uid; null when there is none.
     */
    public ZPlatformUIProto.ZPScreen getScreen(String id) {
        ZPlatformUIProto.ZPScreen screen = uiDefinition.screens.get(id);
        if (screen == null) {
            for (ZPlatformUIProto.ZPScreen candidate : uiDefinition.screens.values()) {
                if (candidate.getUid().equals(id)) {
                    return candidate;
                }
            }
        }
        return screen;
    }

    public ZPlatformUIProto.ZPPattern getPattern(String patternUid) {
        return patterns.get(patternUid);
    }

    /**
     * The fragment manager the host set, else the one its getter gives.
     */
    public FragmentManager getFragmentManager() {
        if (fragmentManager == null && getFragmentManager != null) {
            return getFragmentManager.invoke();
        }
        return fragmentManager;
    }

    /**
     * The screens, by rUid, and the navigations, by uid, in the order the definition gives them.
     */
    public static final class UiDefinition {
        public final LinkedHashMap<String, ZPlatformUIProto.ZPScreen> screens = new LinkedHashMap<>();
        public final LinkedHashMap<String, ZPlatformUIProto.ZPNavigation> navigations = new LinkedHashMap<>();

        UiDefinition(ZPlatformUIProto.ZPApp app) {
            for (ZPlatformUIProto.ZPScreen screen : app.getScreensList()) {
                screens.put(screen.getRUid(), screen);
            }
            for (ZPlatformUIProto.ZPNavigation navigation : app.getNavigationsList()) {
                navigations.put(navigation.getNavigationUid(), navigation);
            }
        }
    }
}
