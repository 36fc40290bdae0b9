/*
 * Adapts three different composable UI calls to one two-argument function. A constructor fixes
 * kind and spreads its inputs across the generic owner, arg1 to arg6, flag and changed fields.
 * Later, invoke receives the composer and an Integer, casts the stored objects back according to
 * kind, and forwards them with updated change flags to the error display, the editor scaffold or
 * the tab content. Every slot is typed Object, so the slot each constructor writes must match the
 * cast invoke applies for that kind.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil;

import java.util.List;
import java.util.Map;

public final class ComposableLambdaWrapper implements TwoArgFunction {
    /**
     * Selects the branch in invoke: the error-display constructor sets 0, the editor constructor 1
     * and the tab constructor 2. Only 0 and 1 have their own case, so 2 falls to the default
     * branch.
     */
    public final int kind;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;
    public final boolean flag;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    /**
     * Change flags captured at construction. Invoke only null-checks its Integer argument and
     * builds the forwarded flags from this stored value instead.
     */
    public final int changed;

    /**
     * Kind 1 constructor: the editor host becomes the owner, the dismiss callback goes into arg4
     * and the content into arg1, the same slots case 1 reads them from.
     */
    public ComposableLambdaWrapper(EditorHost owner, NoArgFunction arg4, TwoArgFunction arg1, TriArgCallback arg2, CoroutineScope2 arg3,
            ValueHolder3 arg5, RteLinkHandlers arg6, boolean flag, int changed) {
        kind = 1;
        this.owner = owner;
        this.arg4 = arg4;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        int changed = this.changed;
        Object arg6 = this.arg6;
        Object arg5 = this.arg5;
        Object arg4 = this.arg4;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object arg3 = this.arg3;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    ClassingThemeErrorUIUtil util = (ClassingThemeErrorUIUtil) owner;
                    Modifier2 modifier = (Modifier2) arg1;
                    ApiException error = (ApiException) arg2;
                    String message = (String) arg3;
                    NoArgFunction onAction = (NoArgFunction) arg4;
                    ClassingThemeErrorUIUtil.ZCErrorDisplayColors colors = (ClassingThemeErrorUIUtil.ZCErrorDisplayColors) arg5;
                    ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles styles = (ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles) arg6;
                    // Casts the composer; the following line only checks that the second argument
                    // is a non-null Integer, throwing otherwise, and discards it.
                    UiComposer uiComposer = (UiComposer) composer;
                    ((Integer) changedArg).getClass();
                    // ORs 1 into the stored flags before updateChangedFlags, so the value handed
                    // to it always has bit 0 set; for example a stored 6 becomes 7. The same step
                    // appears in every branch.
                    int flags = ComposeUtils.updateChangedFlags(changed | 1);
                    util.showOptionalActionError(modifier, error, this.flag, message, onAction, colors, styles, uiComposer, flags);
                    return unit;
                }
            case 1:
                {
                    EditorHost host = (EditorHost) owner;
                    NoArgFunction onDismiss = (NoArgFunction) arg4;
                    TwoArgFunction content = (TwoArgFunction) arg1;
                    TriArgCallback actions = (TriArgCallback) arg2;
                    CoroutineScope2 scope = (CoroutineScope2) arg3;
                    ValueHolder3 state = (ValueHolder3) arg5;
                    RteLinkHandlers linkHandlers = (RteLinkHandlers) arg6;
                    UiComposer uiComposer = (UiComposer) composer;
                    ((Integer) changedArg).getClass();
                    int flags = ComposeUtils.updateChangedFlags(changed | 1);
                    EditorScaffold.showScaffoldContent(host, onDismiss, content, actions, scope, state, linkHandlers, this.flag, uiComposer, flags);
                    return unit;
                }
            default:
                {
                    // Kind 2, and any other value, lands here. The tab list is the owner, the
                    // selected tab name sits in arg3 and the item style sits in arg1, mirroring
                    // the third constructor.
                    List tabs = (List) owner;
                    String selectedTab = (String) arg3;
                    TabItemStyle itemStyle = (TabItemStyle) arg1;
                    TabHeaderStyle headerStyle = (TabHeaderStyle) arg2;
                    String title = (String) arg4;
                    Map values = (Map) arg5;
                    UnaryFunction callback = (UnaryFunction) arg6;
                    UiComposer uiComposer = (UiComposer) composer;
                    ((Integer) changedArg).getClass();
                    int flags = ComposeUtils.updateChangedFlags(changed | 1);
                    TabPanelKt.TabContent(tabs, selectedTab, itemStyle, headerStyle, title, values, this.flag, callback, uiComposer, flags);
                    return unit;
                }
        }
    }

    /**
     * Kind 0 constructor for the error display; the message string is stored in arg3 and the
     * action callback in arg4.
     */
    public ComposableLambdaWrapper(ClassingThemeErrorUIUtil owner, Modifier2 arg1, ApiException arg2, boolean flag, String arg3, NoArgFunction arg4,
            ClassingThemeErrorUIUtil.ZCErrorDisplayColors arg5, ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles arg6, int changed) {
        kind = 0;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changed = changed;
    }

    /**
     * Kind 2 constructor for tab content. Its parameter order differs from the slot order, with
     * the selected tab in arg3 and the title in arg4, so edits here must keep the default branch
     * casts in step.
     */
    public ComposableLambdaWrapper(List owner, String arg3, TabItemStyle arg1, TabHeaderStyle arg2, String arg4, Map arg5, boolean flag,
            UnaryFunction arg6, int changed) {
        kind = 2;
        this.owner = owner;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.flag = flag;
        this.arg6 = arg6;
        this.changed = changed;
    }
}
