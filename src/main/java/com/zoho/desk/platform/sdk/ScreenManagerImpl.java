/*
 * Screen manager built on an SDK instance and its AppDataProvider. launchScreen shows a screen
 * inside the provider's container through a ScreenNavigator or, without a container id, in a new
 * ZPlatformMainActivity. setResult delivers a fragment result to the drawer fragment in that
 * container. prepareHeadless builds a ScreenFragment2 whose arguments carry the app id, screen id,
 * segment type name, item key and caller bundle.
 */
package com.zoho.desk.platform.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.navigation.ScreenNavigator;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.util.CallbackUtil;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment2;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentContainerUtil;

public final class ScreenManagerImpl implements ZPScreenManager {
    public final ZPlatformSDK sdk;
    public final AppDataProvider provider;
    public final ScreenNavigator navigator;

    @Override
    public final void launchScreen(Context context, String screenId, Bundle arguments) {
        AppDataProvider provider = this.provider;
        // A missing container id is reported but does not end the call; the null check below still
        // routes the screen to a new activity.
        if (provider.containerViewId == null) {
            CallbackUtil.reportError(provider.appId, "ContainerViewId should be provided");
        }
        Integer containerViewId = provider.containerViewId;
        ScreenNavigator navigator = this.navigator;
        if (containerViewId == null) {
            // No container to host the screen: open it in a separate activity
            Intent intent = new Intent(context, ZPlatformMainActivity.class);
            if (arguments != null) {
                // Caller arguments are nested under one key, where ZPlatformMainActivity reads
                // them, so they cannot clash with the screen or app id extra.
                intent.putExtra("Z_PLATFORM_ARGUMENTS", arguments);
            }
            intent.putExtra("Z_PLATFORM_SCREEN_R_UID", screenId);
            // The navigator's app id is the SDK's, fixed in the constructor.
            intent.putExtra("Z_PLATFORM_APP_ID", navigator.appId);
            context.startActivity(intent);
            return;
        }
        navigator.navigateTo(screenId, arguments);
    }

    @Override
    public final void setResult(String resultKey, Bundle resultData) {
        FragmentManager fragmentManager = this.provider.getFragmentManager();
        AppDataProvider provider = this.provider;
        // As in launchScreen, the error is only reported; withContainer still receives the
        // possibly null container id.
        if (provider.containerViewId == null) {
            CallbackUtil.reportError(provider.appId, "ContainerViewId should be provided");
        }
        FragmentContainerUtil.withContainer(fragmentManager, provider.containerViewId,
                new SetResultAction(resultKey, resultData));
    }

    public ScreenManagerImpl(ZPlatformSDK sdk, AppDataProvider provider) {
        this.sdk = sdk;
        this.provider = provider;
        // One navigator per manager, bound to the SDK's app id.
        navigator = new ScreenNavigator(sdk.appId);
    }

    @Override
    public final ScreenFragment2 prepareHeadless(String screenId, ZPlatformUIProtoConstants.ZPSegmentType screenType,
            String segmentId, Bundle arguments) {
        ScreenFragment2 fragment = new ScreenFragment2();
        ZPlatformSDK sdk = this.sdk;
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putString("Z_PLATFORM_APP_ID", sdk.appId);
        fragmentArguments.putString("Z_PLATFORM_SCREEN_R_UID", screenId);
        // Stores the enum constant's name, so screenType must be non-null or name() throws.
        fragmentArguments.putString("Z_PLATFORM_SCREEN_SEGMENT_TYPE", screenType.name());
        fragmentArguments.putString("Z_PLATFORM_ITEM_KEY", segmentId);
        fragmentArguments.putBundle("Z_PLATFORM_ARGUMENTS", arguments);
        fragment.setArguments(fragmentArguments);
        return fragment;
    }
}
