/*
 * Composable lambdas that show a loader for a captured loader type and message, picked by kind.
 * Kinds 1, 2, 3 and anything above 4 call ZCLoaderView, ZCThemedLoaderCard or ZCLoaderCard without
 * a check. Kind 0 calls ZCLoaderView only when the composer's P check passes. Kind 4 builds a
 * column in place, with an indicator above the message text. Both constructors keep the same three
 * values.
 */
package unnamed;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCLoaderType;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarKt;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressDialogKt;

public final class LoaderContent implements Function2 {
    public final ZCLoaderType loaderType;
    public final String message;
    public final int kind;

    public LoaderContent(ZCLoaderType loaderType, String message, int kind) {
        this.kind = kind;
        this.loaderType = loaderType;
        this.message = message;
    }

    public LoaderContent(ZCLoaderType loaderType, String message, int flags, int kind) {
        this.kind = kind;
        this.loaderType = loaderType;
        this.message = message;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        String message = this.message;
        Unit result = Unit.INSTANCE;
        ZCLoaderType loaderType = this.loaderType;
        switch (kind) {
            case 0:
                Composer composer0 = (Composer) p0;
                int value = (Integer) p1;
                // When the low two bits equal 2, nothing is reported changed: an input of 2 gives
                // changedAny false with forced 0. P then decides, and S() runs instead when P
                // returns false.
                boolean changedAny = (value & 3) != 2;
                int forced = value & 1;
                ComposerImpl composer = (ComposerImpl) composer0;
                if (composer.P(forced, changedAny)) {
                    ZCProgressDialogKt.ZCLoaderView(loaderType, message, composer, 0);
                } else {
                    composer.S();
                }
                return result;
            case 1:
                Composer composer1 = (Composer) p0;
                ((Integer) p1).getClass();
                // Kinds 1 to 3 and the default ignore the incoming int and pass v0(1) instead; the
                // cast still rejects a null or non-Integer argument.
                ZCProgressDialogKt.ZCLoaderView(loaderType, message, composer1, ChangedFlagsHelper.v0(1));
                return result;
            case 2:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).getClass();
                ZCProgressDialogKt.ZCThemedLoaderCard(loaderType, message, composer2, ChangedFlagsHelper.v0(1));
                return result;
            case 3:
                 Composer composer3 = (Composer) p0;
                ((Integer) p1).getClass();
                ZCProgressDialogKt.ZCThemedLoaderCard(loaderType, message, composer3, ChangedFlagsHelper.v0(1));
                return result;
            case 4:
                 Composer composer4 = (Composer) p0;
                int value2 = (Integer) p1;
                boolean changedAny4 = (value2 & 3) != 2;
                int forced4 = value2 & 1;
                ComposerImpl composer4A = (ComposerImpl) composer4;
                if (composer4A.P(forced4, changedAny4)) {
                    ModifierCompanion modifierCompanion4 = ModifierCompanion.INSTANCE;
                    // The outer column takes its modifier from ColorResources.R with 24 and aligns
                    // children through AlignmentCompanion.n with Arrangement.e.
                    Modifier paddedModifier = ColorResources.R(modifierCompanion4, 24.0f);
                    al1 centerHorizontally = AlignmentCompanion.n;
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.a(Arrangement.e, centerHorizontally, composer4A, 54);
                    // The compound key, local map and materialized modifier are read before the
                    // node starts. After the S flag selects k(ComposeConstants.T) or l0(), they
                    // are written into the node through ComposeNodeSetter in a fixed order.
                    int compoundKey = Long.hashCode(composer4A.T);

                    w4c localMap = composer4A.l();
                    Modifier materializedModifier = ComposeUtils.r0(composer4A, paddedModifier);
                    ApplierProps.A0.getClass();
                    composer4A.c0();
                    if (composer4A.S) {
                        composer4A.k(ComposeConstants.T);
                    } else {
                        composer4A.l0();
                    }

                    ComposeNodeSetter.r(composer4A, ComposeNodeFactories.g, columnPolicy);
                    ComposeNodeSetter.r(composer4A, ComposeNodeFactories.f, localMap);
                    ComposeNodeSetter.r(composer4A, ComposeNodeFactories.h, Integer.valueOf(compoundKey));
                    ComposeNodeSetter.q(composer4A);
                    ComposeNodeSetter.r(composer4A, ComposeNodeFactories.e, materializedModifier);
                    // Only ZCLoaderType.SubmitLoader gets a nested column holding
                    // ZCLoadingIndicator, from SizeModifiers.m with 48. Every other type gets
                    // ZCProgressBar with 30. Each branch is bracketed by Y with its own constant
                    // and a closing p(false).
                    if (loaderType.equals(ZCLoaderType.SubmitLoader.INSTANCE)) {
                        composer4A.Y(12609519);
                        ColumnMeasurePolicy innerPolicy = ColumnLayout.a(Arrangement.c, AlignmentCompanion.m, composer4A, 0);
                        int innerKey = Long.hashCode(composer4A.T);

                        w4c innerLocalMap = composer4A.l();
                        Modifier innerModifier = ComposeUtils.r0(composer4A, modifierCompanion4);
                        composer4A.c0();
                        if (composer4A.S) {
                            composer4A.k(ComposeConstants.T);
                        } else {
                            composer4A.l0();
                        }

                        ComposeNodeSetter.r(composer4A, ComposeNodeFactories.g, innerPolicy);
                        ComposeNodeSetter.r(composer4A, ComposeNodeFactories.f, innerLocalMap);
                        ComposerUpdate.w(innerKey, composer4A, ComposeNodeFactories.h, composer4A);
                        ComposeNodeSetter.r(composer4A, ComposeNodeFactories.e, innerModifier);



                        ZCProgressDialogKt.ZCLoadingIndicator(SizeModifiers.m(ColorResources.R(modifierCompanion4, 10.0f), 48.0f), composer4A, 6);
                        // Closes the nested column first, then the bracket opened by Y.
                        composer4A.p(true);
                        composer4A.p(false);
                    } else {
                        composer4A.Y(13256396);
                        ZCProgressBarKt.ZCProgressBar(SizeModifiers.m(ColorResources.R(modifierCompanion4, 10.0f), 30.0f), null, null, 0.0f, composer4A, 0, 30);
                        composer4A.p(false);
                    }

                    // The message text uses the action_progress_bar_text_color resource and a size
                    // from CoroutineUtils.l(18), and follows the indicator in the outer column.
                    long textColor = ColorResources.s(R.color.action_progress_bar_text_color, composer4A);
                    long fontSize = CoroutineUtils.l(18);
                    Modifier textModifier = ColorResources.T(modifierCompanion4, 10.0f, 0.0f, 2);
                    TextStyleProvider function3 = new TextStyleProvider(3);

                    TextComposable.b(message, textModifier, textColor, fontSize, null, null, 0L, null, function3, 0L, 0, false, 0, 0, null, null, composer4A, 24624, 0, 261096);
                    // Closes the outer column, which was started before the loader-type branch.
                    composer4A.p(true);
                } else {
                    // When P fails, kind 4 emits nothing and S() runs instead.
                    composer4A.S();
                }
                return result;
            default:
                Composer composer5 = (Composer) p0;
                ((Integer) p1).getClass();
                ZCProgressDialogKt.ZCLoaderCard(loaderType, message, composer5, ChangedFlagsHelper.v0(1));
                return result;
        }
    }
}
