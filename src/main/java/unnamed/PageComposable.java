/*
 * Compose lambda that renders one filter card for a FieldPresenter and then applies a 10 dp
 * modifier through IconPainterBuilder. When the composer decides the group must run, it remembers
 * three callbacks, each keyed on the inputs it captures. A callback is rebuilt only when those
 * inputs change or no value was stored yet. The callbacks, together with the stored widths,
 * spacing, modifier and colors, go to FilterScreenComposables.FilterCard. Otherwise the group is
 * skipped.
 */
package unnamed;

import com.zoho.creator.ui.page.FilterScreenComposables;

public final class PageComposable implements TriArgCallback {
    public final FieldPresenter state;
    public final int fromIndex;
    public final int toIndex;
    public final long minWidth;
    public final long maxWidth;
    public final long spacing;
    public final FlowConfig modifier;
    public final PaginationState colors;
    public final UnaryFunction content;
    public final TriArgCallback footer;

    public PageComposable(FieldPresenter fieldPresenter, int i, int i2, long j, long j2, long j3, FlowConfig flowConfig, PaginationState paginationState, UnaryFunction unaryFunction, TriArgCallback triArgCallback) {
        this.state = fieldPresenter;
        this.fromIndex = i;
        this.toIndex = i2;
        this.minWidth = j;
        this.maxWidth = j2;
        this.spacing = j3;
        this.modifier = flowConfig;
        this.colors = paginationState;
        this.content = unaryFunction;
        this.footer = triArgCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScopeReceiver scope = (BoxScopeReceiver) obj;
        ComposeContext composer = (ComposeContext) obj2;
        int changedFlags = (Integer) obj3;
        scope.getClass();
        // Masking with 0x11 yields 16 only when bit 4 is set and bit 0 is clear, and only that
        // case allows skipping. Flags 16 give false, while flags 17 or 0 give true.
        boolean shouldRun = (changedFlags & 0x11) != 16;
        int skipFlag = changedFlags & 1;
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
            int i = this.fromIndex;
            int i2 = this.toIndex;
            // The card's flag is true when both indices match; 3 and 3 gives true, 3 and 4 false.
            boolean z = i == i2;
            UnaryFunction content = this.content;
            // The non-short-circuit | makes every changed call run, so the composer's comparison
            // slots stay in step from one recomposition to the next.
            boolean contentChanged = composerImpl.changedInstance(content) | composerImpl.changed(i2) | composerImpl.changed(i);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // EMPTY means nothing has been remembered at this slot yet, so the first pass always
            // builds the DeferredCall.
            if (contentChanged || rememberedValue == empty) {
                // The indices are passed as toIndex and then fromIndex.
                rememberedValue = new DeferredCall(content, i2, i, 0);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            NoArgFunction function0 = (NoArgFunction) rememberedValue;
            FieldPresenter fieldPresenter = this.state;
            boolean stateChanged = composerImpl.changed(fieldPresenter);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (stateChanged || rememberedValue2 == empty) {
                rememberedValue2 = new IndexFormatter(fieldPresenter, 0);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            UnaryFunction unaryFunction2 = (UnaryFunction) rememberedValue2;
            // The presenter is checked again because each changed call consumes its own slot. The
            // first result belongs to the IndexFormatter check.
            boolean presenterChanged = composerImpl.changed(fieldPresenter);
            TriArgCallback triArgCallback = this.footer;
            boolean footerChanged = presenterChanged | composerImpl.changed(triArgCallback);
            Object rememberedValue3 = composerImpl.rememberedValue();
            // The coroutine callback is rebuilt when either the presenter or the footer callback
            // changes.
            if (footerChanged || rememberedValue3 == empty) {
                rememberedValue3 = new SyncRequestCoroutine2(fieldPresenter, triArgCallback, null, 1);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            UnaryFunction unaryFunction3 = (UnaryFunction) rememberedValue3;
            FilterScreenComposables.FilterCard(fieldPresenter, z, this.minWidth, this.maxWidth, this.spacing, this.modifier, this.colors, function0, unaryFunction2, unaryFunction3, composerImpl, 0);
            IconPainterBuilder.apply(composerImpl, DpSizeBuilder.ofDp(ModifierCompanion.INSTANCE, 10.0f));
        } else {
            // When the group is skipped, this composition keeps what it emitted before.
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
