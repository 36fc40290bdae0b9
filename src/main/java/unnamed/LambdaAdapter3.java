/*
 * Wraps a call to ChatInputComposables.AttachmentList as a two-argument function taking a Composer
 * and an Integer, so it can be invoked later with a composer in hand.
 */
package unnamed;

public final class LambdaAdapter3 implements TwoArgFunction {
    public final int arity;
    public final Modifier2 block;
    public final ChatAgentViewModel context;
    public final ChatInputComposables receiver;

    public LambdaAdapter3(ChatInputComposables chatInputComposables, ChatAgentViewModel chatAgentViewModel, Modifier2 modifier2, int i, int i2) {
        this.arity = i2;
        this.receiver = chatInputComposables;
        this.context = chatAgentViewModel;
        this.block = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both switch branches make the same AttachmentList call with the stored view model and
        // modifier and with changed flags derived from 433, then return UnitValue.INSTANCE. The
        // Integer argument is only null-checked.
        int i = this.arity;
        UnitValue unitValue = UnitValue.INSTANCE;
        Modifier2 modifier2 = this.block;
        ChatAgentViewModel chatAgentViewModel = this.context;
        ChatInputComposables component = this.receiver;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                component.AttachmentList(chatAgentViewModel, modifier2, composer, ComposeUtils.updateChangedFlags(433));
                return unitValue;
            default:
                component.AttachmentList(chatAgentViewModel, modifier2, composer, ComposeUtils.updateChangedFlags(433));
                return unitValue;
        }
    }
}
