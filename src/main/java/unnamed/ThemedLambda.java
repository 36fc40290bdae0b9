/*
 * Deferred call to one of three composables, chosen by the kind each constructor fixes: 0 calls
 * GradientButton, 1 calls FilterOption and 2 calls FileUploadItem. invoke takes a composer and a
 * changed int, but only unboxes the int. The flags it passes on are rebuilt from stored fields
 * with bit 0 set through updateChangedFlags. The generic target, first, second and third fields
 * hold different types per kind and are cast back in the matching branch.
 */
package unnamed;

public final class ThemedLambda implements TwoArgFunction {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Kinds 0 and 2 turn this into the changed flags and pass otherFlags as the last argument.
     * Kind 1 passes it as an ordinary second argument and builds the changed flags from
     * otherFlags.
     */
    public final int flags;
    public final int otherFlags;
    public final boolean flag;

    public ThemedLambda(AiCreationComponents target, Modifier first, Function0 second, boolean flag, ComposableLambda3 third, int flags, int otherFlags) {
        this.kind = 0;
        this.target = target;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    public ThemedLambda(ManageUsersFilterComposables target, FilterOptionState first, int flags, Object second, boolean flag, UnaryFunction third, int otherFlags) {
        this.kind = 1;
        this.target = target;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.otherFlags = otherFlags;
    }

    public ThemedLambda(DocumentItem target, boolean flag, String first, Function0 second, UploadProgressState third, int flags, int otherFlags) {
        this.kind = 2;
        this.target = target;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    @Override
    public Object invoke(Object c, Object changed) {
        int kind = this.kind;
        int flags = this.flags;
        Object second = this.second;
        UnitValue unit = UnitValue.INSTANCE;
        Object third = this.third;
        Object first = this.first;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) c;
                ((Integer) changed).getClass();
                AiCreationComponents components = (AiCreationComponents) target;
                Modifier modifier = (Modifier) first;
                Function0 onClick = (Function0) second;
                ComposableLambda3 content = (ComposableLambda3) third;
                flags = ComposeUtils.updateChangedFlags(flags | 1);
                // The constructor's flag lands third here, between the click callback and the
                // content.
                components.GradientButton(modifier, onClick, this.flag, content, composer, flags, this.otherFlags);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) c;
                ((Integer) changed).getClass();
                ManageUsersFilterComposables composables = (ManageUsersFilterComposables) target;
                FilterOptionState option = (FilterOptionState) first;
                UnaryFunction onSelect = (UnaryFunction) third;
                // Unlike the other branches, otherFlags supplies the changed bits here. The stored
                // flags and the untyped second value go through as ordinary arguments.
                flags = ComposeUtils.updateChangedFlags(this.otherFlags | 1);
                composables.FilterOption(option, this.flags, this.second, this.flag, onSelect, composer, flags);
                return unit;
            }
            default: {
                Composer composer = (Composer) c;
                ((Integer) changed).getClass();
                DocumentItem item = (DocumentItem) target;
                String label = (String) first;
                Function0 onClick = (Function0) second;
                UploadProgressState progress = (UploadProgressState) third;
                flags = ComposeUtils.updateChangedFlags(flags | 1);
                // Argument order differs from field order: flag comes right after the item, with
                // the label after it.
                UploadComposables.FileUploadItem(item, this.flag, label, onClick, progress, composer, flags, this.otherFlags);
                return unit;
            }
        }
    }
}
