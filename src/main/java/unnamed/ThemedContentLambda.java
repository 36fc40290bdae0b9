/*
 * Compose content that applies the app theme from AppDetails and, inside it, renders the map
 * marker content for the captured latitude and longitude on the adjust-location fragment. When
 * shouldExecute declines, the whole group is skipped instead.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;

public final class ThemedContentLambda implements TwoArgFunction {
    public final AppDetails appDetails;
    public final double latitude;
    public final double longitude;
    public final AdjustLocationFragment fragment;
    public ThemedContentLambda(AppDetails appDetails, double d, double d2, AdjustLocationFragment adjustLocationFragment) {
        this.appDetails = appDetails;
        this.latitude = d;
        this.longitude = d2;
        this.fragment = adjustLocationFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int iIntValue = (Integer) changedArg;
        boolean shouldRun = (iIntValue & 3) != 2;
        int skipFlag = iIntValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
            AppDetails appDetails = this.appDetails;
            // A new MapMarkerContent is built with the stored coordinates each time this branch
            // runs.
            ComposableLambda3 composableLambda3 = ComposableLambdaFactory.composableLambda(-251798369, new MapMarkerContent(this.latitude, this.longitude, this.fragment), composerImpl);
            ZCThemeUtil.instance.applyTheme(appDetails, composableLambda3, composerImpl, 432);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
