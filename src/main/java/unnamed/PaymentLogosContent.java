/*
 * Composes one clickable row for each ExpandableListing in $stat. Each row is sized from
 * $rowHeightStats and gets a rounded background and a 1-unit border in theme colors. It shows a
 * logo loaded asynchronously from the listing's descriptionText, followed by the listing's
 * subtitleText in a themed style. Clicking a row builds a handler from $updateSelectedOptionIndex
 * and that listing. The placeholder drawable, the context and $this_apply feed the image request
 * and painter. The row count equals the list size.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import java.util.List;

public final class PaymentLogosContent implements TriArgCallback {
    public final Context $context;
    public final Drawable $placeholder;
    public final float $rowHeightStats;
    public final List $stat;
    public final z28 $this_apply;
    public final UnaryFunction $updateSelectedOptionIndex;
    public final ThemeHolder $this_with;

    public PaymentLogosContent(List list, float f, ThemeHolder themeHolder, UnaryFunction unaryFunction, Context context, Drawable drawable, z28 z28Var) {
        this.$stat = list;
        this.$rowHeightStats = f;
        this.$this_with = themeHolder;
        this.$updateSelectedOptionIndex = unaryFunction;
        this.$context = context;
        this.$placeholder = drawable;
        this.$this_apply = z28Var;
    }

    @Override // unnamed.TriArgCallback
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        mm6 scope = (mm6) obj;
        gk3 composer = (gk3) obj2;
        int changed = ((Integer) obj3).intValue();
        scope.getClass();
        a67 composerImpl = (a67) composer;
        // When P returns false, S() skips the whole body and no rows are emitted.
        if (!composerImpl.P(changed & 1, (changed & 17) != 16)) {
            composerImpl.S();
        } else {
            for (ExpandableListing expandableListing : (List<ExpandableListing>) this.$stat) {
                // One dimension is the row height and the other is 5 less. For example, a height
                // of 48 gives 48 and 43.
                Modifier2 sizedModifier = DpSizeBuilder.e(DpSizeBuilder.q(DpSize2.a, this.$rowHeightStats), this.$rowHeightStats - 5.0F);
                ThemeColors themeColors = this.$this_with.b;
                long backgroundColor = ColorUtils.c(((ColorPalette2) themeColors.e).a);
                // The same 16 corner radius is used for the background, the border and the clip,
                // so their edges line up.
                Modifier2 backgroundModifier = ColorUtils.s(sizedModifier, backgroundColor, CornerRadius.b(16.0F));
                long borderColor = ColorUtils.c(((BorderStyle) ((ThemeWrapper) themeColors.f).b).d);
                Modifier2 borderedModifier = uf2.h(tae.l(1.0F, borderColor, backgroundModifier, CornerRadius.b(16.0F)), CornerRadius.b(16.0F));
                UnaryFunction unaryFunction = this.$updateSelectedOptionIndex;
                // The click handler is remembered. It is rebuilt only when the callback or the
                // listing changed, or when the slot still holds the empty marker. Otherwise the
                // cached handler is reused across recompositions.
                boolean invalid = composerImpl.f(unaryFunction) | composerImpl.h(expandableListing);
                Object onClick = composerImpl.M();
                if (invalid || onClick == ComposerEmpty.a) {
                    onClick = new e3c(unaryFunction, expandableListing, 1);
                    composerImpl.i0(onClick);
                }
                Modifier2 clickableModifier = InsertionAdapterBase.p(15, (a27) onClick, borderedModifier, null, false);
                DpValue verticalAlignment = ComposeHelpers.VERTICAL_CENTER;
                ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(sx0.e, verticalAlignment, composerImpl, 54);
                int compositeKeyHash = Long.hashCode(composerImpl.T);
                w4c localMap = composerImpl.l();
                Modifier2 resolvedModifier = ModifierResolver.r0(composerImpl, clickableModifier);
                ApplierProps.A0.getClass();
                // Starts the row node. When the composer is inserting, it creates a new node with
                // the factory; otherwise it reuses the existing node.
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(ComposeConstants.T);
                } else {
                    composerImpl.l0();
                }
                // Measure policy, composition locals, key hash and modifier are each written to
                // the node only when they changed.
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, Integer.valueOf(compositeKeyHash));
                Utils.emitUnit(composerImpl);
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, resolvedModifier);
                ImageRequestBuilder coilImage = new ImageRequestBuilder(this.$context);
                coilImage.c = expandableListing.descriptionText;
                spe scale = spe.c;
                coilImage.x = new i1d();
                coilImage.b();
                // The same placeholder drawable is shown while the logo loads and when loading
                // fails.
                coilImage.placeholder = this.$placeholder;
                coilImage.placeholderResId = 0;
                coilImage.error = this.$placeholder;
                coilImage.errorResId = 0;
                Object logoPainter = ImageUtils.rememberAsyncImagePainter(coilImage.build(), this.$this_apply, composerImpl, 108);
                String logoDescription = SectionContent.u(R.string.payment_gateway_logo, composerImpl);
                Modifier2 logoModifier = DragCallback.T(DpSizeBuilder.d(DpSizeBuilder.e(DpSize2.a, 30.0F), 1.0F), 16.0F, 0.0F, 2);
                AccountMapper.d(logoPainter, logoDescription, logoModifier, null, null, 0.0F, null, composerImpl, 384, 120);
                String subtitleText = expandableListing.subtitleText;
                MentionOnboardingHolder textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) this.$this_with.f.e).y(), composerImpl);
                long textColor = ColorUtils.c(((ColorPalette2) themeColors.c).m);
                ToolbarButtonBuilder.b(subtitleText, DragCallback.V(DpSize2.a, 0.0F, 25.0F, 0.0F, 0.0F, 13), textColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composerImpl, 48, 24960, 110584);
                // Ends the row node opened by c0. The two calls must stay paired once per listing.
                composerImpl.p(true);
            }
        }
        return UnitValue.INSTANCE;
    }
}
