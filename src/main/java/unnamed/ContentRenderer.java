/*
 * Composable lambda body that reads a colour argument and, unless the change flags allow skipping,
 * draws the selectable chips for a comment item from the shared comment state. The two kinds
 * differ only in the float passed (0 or 50) and in the flag and mask values given to the chip
 * call.
 */
package unnamed;

public final class ContentRenderer implements TriArgCallback {
    public final int kind;
    public final CommentItem layout;
    public final TwoArgFunction onSelect;
    public final CommentOptions options;
    public final CommentState state;

    public ContentRenderer(CommentItem commentItem, CommentState commentState, CommentOptions commentOptions, TwoArgFunction onSelect, int kind) {
        this.kind = kind;
        this.layout = commentItem;
        this.state = commentState;
        this.options = commentOptions;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object composer, Object flags) {
        UnitValue unitValue = UnitValue.INSTANCE;
        CommentState commentState = this.state;
        boolean dirty = false;
        switch (this.kind) {
            case 0: {
                long value = ((Color) obj).value;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int intValue = ((Number) flags).intValue();
                // When the caller supplied no change information for the colour (bits 1 and 2
                // clear), the composer is asked: 4 if the colour changed, 2 if it is the same.
                if ((intValue & 6) == 0) {
                    intValue |= composerImpl.changed(value) ? 4 : 2;
                }
                // Skipping is possible only when the masked flags equal 18, meaning bits 1 and 4
                // are set and bit 0 is clear; any other value marks the call dirty.
                if ((intValue & 19) != 18) {
                    dirty = true;
                }
                if (composerImpl.shouldUpdate(intValue & 1, dirty)) {
                    // Moves the colour's change bits (bits 1 to 3) into bits 16 to 18 of the
                    // callee's flags; for example, flags of 4 become 131072.
                    CommentComposables.showSelectableChips(this.layout, commentState.selectedChips, this.options, this.onSelect, value, 0.0f, composerImpl, (intValue << 15) & 458752, 80);
                    break;
                } else {
                    composerImpl.skipCurrentGroup();
                    break;
                }
            }
            default: {
                long value = ((Color) obj).value;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int intValue = ((Number) flags).intValue();
                if ((intValue & 6) == 0) {
                    intValue |= composerImpl.changed(value) ? 4 : 2;
                }
                if ((intValue & 19) != 18) {
                    dirty = true;
                }
                if (composerImpl.shouldUpdate(intValue & 1, dirty)) {
                    // Same call, but 1572864 (bits 19 and 20) is also set in the flags.
                    CommentComposables.showSelectableChips(this.layout, commentState.selectedChips, this.options, this.onSelect, value, 50.0f, composerImpl, ((intValue << 15) & 458752) | 1572864, 16);
                    break;
                } else {
                    composerImpl.skipCurrentGroup();
                    return unitValue;
                }
            }
        }
        return unitValue;
    }
}
