/*
 * A two-argument composable callback whose work depends on variant: variant 0 passes the owner's
 * context to ZCBaseUtilKt.o0, casts the returned Activity to ZCAppBasedContainerHelper, and hands
 * its app details and a nested variant-1 callback to ZCThemeUtil.a.c. Every other variant calls
 * ImageRegistry.FilesContent with the owner.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;

public final class ContentLambda10 implements TwoArgFunction {
    public final int variant;
    public final ImageRegistry this$0;

    public ContentLambda10(ImageRegistry owner, int variant) {
        this.variant = variant;
        this.this$0 = owner;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        ImageRegistry owner = this.this$0;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (variant) {
            case 0:
                {
                    // The low two bits of the changed mask equal 2 only when the caller reports
                    // nothing changed. That is the only case where shouldExecute may skip, unless
                    // the force bit 1 is set.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                        ZCBaseUtilKt baseUtil = ZCBaseUtilKt.a;
                        Context context = owner.getContext();
                        Activity activity = ZCBaseUtilKt.o0(context);
                        // The cast needs the Activity returned for this context to implement
                        // ZCAppBasedContainerHelper. Otherwise a ClassCastException is thrown.
                        AppDetails appDetails = ((ZCAppBasedContainerHelper) activity).n();
                        // The nested callback is a new instance of this class with variant 1 and
                        // the same owner, so when it is invoked it takes the default branch.
                        ComposableLambda3 content = ComposableLambdaFactory.createLambda(-2130604254, new ContentLambda10(owner, 1), composerImpl);
                        ZCThemeUtil.a.c(appDetails, content, composerImpl, 432);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                // Reached for variant 1 and any other nonzero variant.
                ImageRegistry.FilesContent(owner, composer, changed);
                return unit;
        }
    }
}
