package com.zoho.desk.platform.sdk.provider;

import android.graphics.Typeface;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette;
import com.zoho.desk.platform.binder.core.util.ZPBaseBinder;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener;
import com.zoho.desk.platform.sdk.util.ZPUIData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What the host of the UI runtime gives it: the UI definition, a binder for each screen, fonts, the
 * theme's colours and a listener of the actions that the screens don't handle.
 */
public interface ZPlatformDataProvider {

    void prepareUIData(Function1<? super ZPUIData, Unit> onSuccess, Function0<Unit> onFail);

    ZPBaseBinder prepareBinder(String screenRId, ZPlatformUIProtoConstants.ZPScreenType screenType, String module, Bundle arguments);

    default Typeface prepareFont(ZPlatformUIProtoConstants.ZPFontWeightType fontWeight) {
        return null;
    }

    default ZPlatformThemeColorPalette prepareThemeColorPalette(boolean isDarkTheme) {
        return null;
    }

    default ZPlatformOnActionListener prepareActionListener() {
        return null;
    }
}
