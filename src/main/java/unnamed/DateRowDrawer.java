/*
 * Four-argument callback that draws the date at a given index. invoke unpacks the modifier, index,
 * composer and change bits, and asks the composer about any inputs the caller left unmarked. It
 * then either draws through DiffCallbackBase.drawDate or skips the group. The constructor captures
 * the list, sizes, handlers and content once, and every call reads them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;

public final class DateRowDrawer implements Function4 {
    public final ArrayList $dates;
    public final float $tail;
    public final float $width;
    public final int $unselectableFlags;
    public final DateHighlight $dateMap;
    public final ComposeHolder $styleInfo;
    public final DateClickHandler $onDateClick;
    public final long $currentDate;
    public final DateContent $content;

    public DateRowDrawer(ArrayList dates, float tail, float width, int unselectableFlags, DateHighlight dateMap, ComposeHolder styleInfo, DateClickHandler onDateClick, long currentDate, DateContent content) {
        this.$dates = dates;
        this.$tail = tail;
        this.$width = width;
        this.$unselectableFlags = unselectableFlags;
        this.$dateMap = dateMap;
        this.$styleInfo = styleInfo;
        this.$onDateClick = onDateClick;
        this.$currentDate = currentDate;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object modifierArg, Object indexArg, Object composerArg, Object changedArg) {
        Modifier2 modifier = (Modifier2) modifierArg;
        int index = (Integer) indexArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        int flags;
        // When changed & 6 is zero, the modifier's status comes from the composer: 4 if it reports
        // a change, otherwise 2, ORed onto the incoming bits.
        if ((changed & 6) == 0) {
            flags = (((ComposerImpl) composer).changed(modifier) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The index is handled the same way in the 0x30 bits: 32 if the composer reports a change,
        // otherwise 16.
        if ((changed & 0x30) == 0) {
            flags |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
        }
        // Work is skipped only when flags & 0x93 is exactly 146; for example, both inputs
        // unchanged (2 | 16 = 0x12) plus bit 0x80 set and bit 1 clear.
        boolean shouldRun = (flags & 0x93) != 146;
        int forced = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forced, shouldRun)) {
            Date date = (Date) this.$dates.get(index);
            // The offset is half the width plus $tail; for example, width 40 and tail 4 give 24.
            float offset = this.$width / 2.0F + $tail;
            // Only the row whose index equals $unselectableFlags receives $dateMap; every other
            // row receives null.
            DateHighlight highlight = index == $unselectableFlags ? $dateMap : null;
            // flags & 0xe keeps only the modifier's bits, and 0x200 is ORed in before the flags
            // are passed to drawDate.
            DiffCallbackBase.drawDate(modifier, date, this.$styleInfo, $onDateClick, $currentDate, offset, 0.0F, 0.0F, 0.0F, 0.0F, highlight, this.$content, composerImpl, flags & 0xe | 0x200, 64, 1920);
        } else {
            // When execution is not needed, the composer skips to the end of this group instead of
            // drawing again.
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
