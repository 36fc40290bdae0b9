/*
 * Renders a themed header for the connection auth bottom sheet through one two-argument function,
 * with caseIndex picking the behaviour. Case 0 receives the composer and change flags, reads the
 * fragment's application details, and passes a theme wrapper a remembered instance of this same
 * class with caseIndex 1 as its content. Any other caseIndex draws that content: a full-size node
 * with a centre-aligned box policy, holding a row node that shows an asynchronously loaded logo
 * and the connection's subtitle text. Both cases read state only from the shared fragment and
 * return UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment;

import java.util.ArrayList;

public final class ConnectionAuthSheetContent implements TwoArgFunction {
    /**
     * Selects the branch in invoke: 0 runs the theme wrapper, and any other value draws the
     * logo-and-subtitle content.
     */
    public final int caseIndex;
    /**
     * Supplies the application details and the connection whose descriptionText and subtitleText
     * are shown; its fields are read each time invoke runs, not at construction.
     */
    public final ConnectionAuthParamsBottomSheetFragment fragment;

    public ConnectionAuthSheetContent(ConnectionAuthParamsBottomSheetFragment connectionAuthParamsBottomSheetFragment, int i) {
        this.caseIndex = i;
        this.fragment = connectionAuthParamsBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        ConnectionAuthParamsBottomSheetFragment connectionAuthParamsBottomSheetFragment = this.fragment;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Worked example: changed 2 makes this false, while changed 0, 1 or 3 make it
                // true; the result goes to P with the low bit of changed, and P's answer chooses
                // between drawing and calling S.
                boolean changedParams = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, changedParams)) {
                    AppDetails appDetails = connectionAuthParamsBottomSheetFragment.application;
                    // getClass() throws NullPointerException when application is null, so a
                    // missing value stops here before the theme call.
                    appDetails.getClass();
                    // The content is a new instance of this class with caseIndex 1, so inside the
                    // theme it runs the default branch below against the same fragment.
                    ComposableLambda3 content = ComposableLambdaFactory.rememberLambda(-1209353358, new ConnectionAuthSheetContent(connectionAuthParamsBottomSheetFragment, 1), composerImpl);
                    ZCThemeUtil.instance.applyTheme(appDetails, content, composerImpl, 432);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                boolean changedParams2 = (changed2 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.P(changed2 & 1, changedParams2)) {
                    // The Context comes from the composition local rather than the fragment, and
                    // it builds the image loader used for the logo.
                    Context context = (Context) composerImpl2.j(CompositionLocals.localContext);
                    Builder builder = new Builder(context);
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    ArrayList arrayList4 = new ArrayList();
                    ArrayList arrayList5 = new ArrayList();
                    // Only the fifth list gets an entry, a DecoderFactory; the other four
                    // component lists are passed empty.
                    arrayList5.add(new DecoderFactory());
                    builder.components = new ImageComponents(ListUtils.toList(arrayList), ListUtils.toList(arrayList2), ListUtils.toList(arrayList3), ListUtils.toList(arrayList4), ListUtils.toList(arrayList5));
                    // The loader is built again each time this branch runs.
                    ContextHolder3 imageLoader = builder.build();
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // Fraction 1.0 gives the outer node the full available size, and the outer
                    // node is measured by the centre-aligned box policy.
                    Modifier2 fillModifier = DpSizeBuilder.fillMax(modifierCompanion, 1.0F);
                    MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(ComposeHelpers.CENTER_ALIGN, false);
                    // The hash of T is stored under threeHelper below, next to the current locals
                    // map under oneHelper and the materialized modifier under zeroHelper.
                    int i2 = Long.hashCode(composerImpl2.T);
                    PersistentMap localMap = composerImpl2.l();
                    Modifier2 materialized = ComposeUtils.materialize(composerImpl2, fillModifier);
                    ApplierProps.companion.getClass();
                    composerImpl2.c0();
                    boolean z = composerImpl2.S;
                    CacheConfig function0 = ComposeConstants.nodeFactory;
                    // The branch on S picks between passing nodeFactory to k and calling l0; the
                    // inner node below repeats the same choice.
                    if (z) {
                        composerImpl2.k(function0);
                    } else {
                        composerImpl2.l0();
                    }
                    ComposeKey composeKey = OfflineFormUtils.twoHelper;
                    Utils.setNodeValue(composerImpl2, composeKey, boxPolicy);
                    ComposeKey composeKey2 = OfflineFormUtils.oneHelper;
                    Utils.setNodeValue(composerImpl2, composeKey2, localMap);
                    ComposeKey composeKey3 = OfflineFormUtils.threeHelper;
                    Object valueOf = Integer.valueOf(i2);
                    Utils.setNodeValue(composerImpl2, composeKey3, valueOf);
                    Utils.emitUnit(composerImpl2);
                    ComposeKey composeKey4 = OfflineFormUtils.zeroHelper;
                    Utils.setNodeValue(composerImpl2, composeKey4, materialized);
                    // The inner node's policy combines Arrangement.a with horizontal centring, and
                    // its modifier is the bare companion.
                    RowLayoutMeasurePolicy rowLayoutMeasurePolicy = RememberHelper.rememberValue(Arrangement.a, ComposeHelpers.HORIZONTAL_CENTER, composerImpl2, 48);
                    int i4 = Long.hashCode(composerImpl2.T);
                    PersistentMap localMap2 = composerImpl2.l();
                    Modifier2 materialized2 = ComposeUtils.materialize(composerImpl2, modifierCompanion);
                    composerImpl2.c0();
                    boolean z2 = composerImpl2.S;
                    if (z2) {
                        composerImpl2.k(function0);
                    } else {
                        composerImpl2.l0();
                    }
                    Utils.setNodeValue(composerImpl2, composeKey, rowLayoutMeasurePolicy);
                    Utils.setNodeValue(composerImpl2, composeKey2, localMap2);
                    ComposeKey composeKey5 = OfflineFormUtils.threeHelper;
                    // Unlike the outer node, the inner node writes its key hash through setKeyHash
                    // rather than setNodeValue.
                    NodeUpdates.setKeyHash(i4, composerImpl2, composeKey5, composerImpl2);
                    Utils.setNodeValue(composerImpl2, composeKey4, materialized2);
                    ExpandableListing connection = connectionAuthParamsBottomSheetFragment.connection;
                    connection.getClass();
                    // descriptionText serves as the logo's image source; getClass() above throws
                    // if connection is null.
                    AsyncPainter rememberAsyncImagePainter = ImageUtils.rememberAsyncImagePainter(connection.descriptionText, imageLoader, composerImpl2, 124);
                    String logoDescription = SectionContent.stringResource(R.string.payment_gateway_logo, composerImpl2);
                    Modifier2 logoModifier = DpSizeBuilder.size(modifierCompanion, 22.0f);
                    long color = Color2.baseColor;
                    // The logo is 22 units square, with the base colour as background at corner
                    // radius 50, then 4.5 units of padding; the same colour is reused for the
                    // subtitle text.
                    AccountMapper.image(rememberAsyncImagePainter, logoDescription, DragCallback.padding(ColorUtils.background(logoModifier, color, CornerRadius.b(50.0f)), 4.5f), null, null, 0.0f, null, composerImpl2, 0, 120);
                    ExpandableListing connection1 = connectionAuthParamsBottomSheetFragment.connection;
                    connection1.getClass();
                    // The subtitle gets 5 units of start padding, which separates it from the
                    // logo; its other padding edges are 0.
                    ToolbarButtonBuilder.text(connection1.subtitleText, DragCallback.paddingEdges(modifierCompanion, 5.0f, 0.0f, 0.0f, 0.0f, 14), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 432, 0, 262136);
                    composerImpl2.p(true);
                    composerImpl2.p(true);
                } else {
                    composerImpl2.S();
                }
                return unitValue;
            }
        }
    }
}
