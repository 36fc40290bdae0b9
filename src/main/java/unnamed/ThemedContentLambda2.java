/*
 * Two-argument UI callback whose behaviour is chosen by kind. With kind 0 it asks the composer
 * whether to render. If so, it finds the Activity that hosts the owner view and takes AppDetails
 * from it. It then wraps a kind-1 copy of itself in a composable lambda and hands that to
 * ZCThemeUtil to apply the app theme. If not, it tells the composer to skip. Any other kind passes
 * the owner, items, labels, callbacks and text view straight to ChoiceFieldView.renderChoices.
 * Both paths return UnitValue.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;

import java.util.ArrayList;
import java.util.List;

public final class ThemedContentLambda2 implements TwoArgFunction {
    public final int kind;
    public final ChoiceFieldView owner;
    public final ArrayList items;
    public final List labels;
    public final MultiChoiceValue callbacks;
    public final ZCCustomTextView textView;

    public ThemedContentLambda2(ChoiceFieldView owner, ArrayList items, List labels, MultiChoiceValue callbacks, ZCCustomTextView textView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.labels = labels;
        this.callbacks = callbacks;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                UiComposer composer = (UiComposer) p1;
                int scalarValue = ((Integer) p2).intValue();
                // changed is true unless the low two bits equal 2, and flags keeps bit 0. For
                // example, 2 gives changed false and flags 0, while 3 gives changed true and flags
                // 1.
                boolean changed = (scalarValue & 3) != 2;
                int flags = scalarValue & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldRender(flags, changed)) {
                    ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                    ChoiceFieldView owner = this.owner;
                    Context context = owner.getContext();
                    // These getClass calls throw NullPointerException if the context, or the
                    // Activity found from it, is null.
                    context.getClass();
                    Activity activity = ZCBaseUtilKt.findActivity(context);
                    activity.getClass();
                    // Throws ClassCastException unless the hosting Activity implements
                    // ZCAppBasedContainerHelper.
                    AppDetails appDetails = ((ZCAppBasedContainerHelper)activity).getAppDetails();
                    // This copy shares every field but has kind 1, so when the theme invokes it,
                    // it takes the default branch and renders the choices.
                    ThemedContentLambda2 content = new ThemedContentLambda2(owner, items, labels, callbacks, textView, 1);
                    ComposableLambda3 lambda = ComposableLambdaFactory.composableLambda(1159659245, content, composerImpl);
                    ZCThemeUtil.instance.applyTheme(appDetails, lambda, composerImpl, 432);
                } else {
                    // Reached when the composer reports nothing to render.
                    composerImpl.endSkipping();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                UiComposer composer = (UiComposer) p1;
                int scalarValue = ((Integer) p2).intValue();
                ChoiceFieldView.renderChoices(this.owner, this.items, this.labels, this.callbacks, this.textView, composer, scalarValue);
                return UnitValue.INSTANCE;
            }
        }
    }
}
