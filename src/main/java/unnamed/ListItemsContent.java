/*
 * Compose content lambda that lays out a selectable list of options. Each option becomes a padded,
 * clipped row whose background reflects whether its position equals selectedIndex, with a click
 * lambda that receives the index, the selection, the callbacks and the item. A thin divider
 * follows every row but the last. The click and background lambdas are reused from the composer
 * and rebuilt only when one of their checked inputs changes or the stored value is
 * ComposerCompanion.EMPTY.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListItemsContent implements TriArgCallback {
    public final ArrayList items;
    public final int selectedIndex;
    public final q27 onItemSelected;
    public final ChatAgentColorScheme colors;
    public final HeatmapStatsDao state;
    public final rsa callback;

    public ListItemsContent(ArrayList arrayList, int i, q27 onItemSelected, ChatAgentColorScheme chatAgentColorScheme, HeatmapStatsDao heatmapStatsDao, rsa callback) {
        this.items = arrayList;
        this.selectedIndex = i;
        this.onItemSelected = onItemSelected;
        this.colors = chatAgentColorScheme;
        this.state = heatmapStatsDao;
        this.callback = callback;
    }

    @Override // unnamed.TriArgCallback
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FullWeightModifiers androidx_compose_foundation_layout_ColumnScope = (FullWeightModifiers) obj;
        gk3 composer = (gk3) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        androidx_compose_foundation_layout_ColumnScope.getClass();
        a67 composerImpl = (a67) composer;
        // Bit 0 of the changed flags is passed in, together with whether bits 0 and 4 (mask 17)
        // differ from 16; when P returns false no row is built and only S() is called.
        if (composerImpl.P(iIntValue & 1, (iIntValue & 17) != 16)) {
            ArrayList arrayList = this.items;
            Iterator it = arrayList.iterator();
            int i = 0;
            while (it.hasNext()) {
                int i2 = i + 1;
                // The counter goes negative only after wrapping past Integer.MAX_VALUE, and then
                // iteration stops with the overflow error.
                if (i < 0) {
                    Assertions.throwIndexOverflow();
                    throw null;
                }
                ListItemOption listItem = (ListItemOption) it.next();
                // Selection is by position, so a selectedIndex of -1 or past the end marks no row.
                boolean z = i == this.selectedIndex;
                ComposableLambda2 composableLambdaJ = ComposableLambdas.rememberComposableLambda(1488250590, new ComposeContentLambda4(listItem, this.state, this.colors, 29), composerImpl);
                // The results of d, f and h over index, selection, callback and item are OR-ed,
                // and any true result builds a new click lambda; moving the selection from 2 to 3,
                // for example, rebuilds the click lambda of every row.
                boolean zD = composerImpl.d(i) | composerImpl.d(this.selectedIndex);
                q27 onSelected = this.onItemSelected;
                boolean zF = zD | composerImpl.f(onSelected) | composerImpl.h(listItem);
                Object objM = composerImpl.M();
                if (zF || objM == ComposerCompanion.EMPTY) {
                    ListItemClickLambda clickLambda = new ListItemClickLambda(i, this.selectedIndex, onSelected, listItem, this.callback);
                    composerImpl.i0(clickLambda);
                    objM = clickLambda;
                }
                // Row modifier: full width, 4 units of padding on every side, then clipped to the
                // shape from ard.b(12.0f).
                Modifier2 modifier2H = ClipModifiers.clip(ColorResources.paddingAll(SizeModifiers.fillMaxWidth(BaseModifier.INSTANCE, 1.0f), 4.0f), ard.b(12.0f));
                boolean zF2 = composerImpl.f(this.colors);
                Object objM2 = composerImpl.M();
                // The background lambda depends only on the color scheme, so a new scheme is the
                // only input that rebuilds it.
                if (zF2 || objM2 == ComposerCompanion.EMPTY) {
                    objM2 = new SwitchDispatchLambda(this.colors, 7);
                    composerImpl.i0(objM2);
                }
                // Each row gets 12 units of inner padding on all four sides, and its background
                // comes from selectionBackground with this row's selected state.
                ListItemLayout.render(composableLambdaJ, (a27) objM, ComposeExtensionsKt.selectionBackground(modifier2H, z, (c27) objM2), null, false, null, new FloatPaddingValues(12.0f, 12.0f, 12.0f, 12.0f), composerImpl, 12582918, 376);
                // A divider follows every row except the last, so three items give two dividers;
                // both branches call Y with their own key and then p(false), so the call pattern
                // stays balanced whichever branch runs.
                if (i != arrayList.size() - 1) {
                    composerImpl.Y(94306414);
                    IconPainterBuilder.draw(composerImpl, BackgroundModifiers.background(ColorResources.paddingWithDefaults(SizeModifiers.height(SizeModifiers.fillMaxWidth(BaseModifier.INSTANCE, 1.0f), 1.0f), 16.0f, 0.0f, 0.0f, 0.0f, 14), this.colors.palette.divider, ColorValues.rectangle));
                    composerImpl.p(false);
                } else {
                    composerImpl.Y(94650452);
                    composerImpl.p(false);
                }
                i = i2;
            }
        } else {
            composerImpl.S();
        }
        return vlg.a;
    }
}
