/*
 * One class serving as five different two-argument callbacks. kind, fixed at construction, picks
 * the composable to call; the call gets the three captured objects, the two captured longs, the
 * Composer given as the first argument and the stored flags with bit 0 set. Kind 0 calls
 * AudioRecordingContent, 1 drawLabel, 2 DayContainer, 3 drawWeekColumn, and any other value
 * RemoveVideoButton. The second argument is only cast to Integer and null-checked; its value is
 * not passed on. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;

public final class CoroutineLambda implements TwoArgFunction {
    public final Object first;
    public final long firstValue;
    public final long secondValue;
    public final Object second;
    public final Object last;
    /**
     * Flags given at construction; every branch passes changed | 1 through
     * ComposeUtils.updateChangedFlags.
     */
    public final int changed;
    /**
     * Selects the branch in invoke; any value other than 0 to 3 takes the default branch.
     */
    public final int kind;

    /**
     * This constructor takes object, long, long, object, object. The one below takes object,
     * object, long, long, object and sets the same fields.
     */
    public CoroutineLambda(Object obj, long j, long j2, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.firstValue = j;
        this.secondValue = j2;
        this.second = obj2;
        this.last = obj3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts in each branch set what first, second and last must hold for that kind; a
        // mismatch throws ClassCastException when invoke runs.
        switch (this.kind) {
            case 0: {
                Modifier2 modifier2 = (Modifier2) this.first;
                RecordingState recordingState = (RecordingState) this.second;
                Function0 callback = (Function0) this.last;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                AudioRecordingScreen.AudioRecordingContent(modifier2, recordingState, this.firstValue, this.secondValue, callback, composer, changedFlags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                String label = (String) this.first;
                Style style = (Style) this.second;
                FontWeight fontWeight = (FontWeight) this.last;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                ComposeTextKt.drawLabel(label, this.firstValue, this.secondValue, style, fontWeight, composer, changedFlags);
                return UnitValue.INSTANCE;
            }
            case 2: {
                Modifier2 modifier22 = (Modifier2) this.first;
                Shape2 shape2 = (Shape2) this.second;
                ComposableLambda3 content = (ComposableLambda3) this.last;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                DayUtils.DayContainer(modifier22, shape2, this.firstValue, this.secondValue, content, composer, changedFlags);
                return UnitValue.INSTANCE;
            }
            case 3: {
                ListHolder listHolder = (ListHolder) this.first;
                ArrayList list = (ArrayList) this.second;
                WeekColumnContent content = (WeekColumnContent) this.last;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                CalendarTimelineKt.drawWeekColumn(listHolder, list, this.firstValue, this.secondValue, content, composer, changedFlags);
                return UnitValue.INSTANCE;
            }
            default: {
                InputBoxConfig config = (InputBoxConfig) this.first;
                String text = (String) this.second;
                Function0 callback = (Function0) this.last;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Here the two longs come before the captured String and the callback.
                VideoPickerComponents.RemoveVideoButton(config, this.firstValue, this.secondValue, text, callback, composer, changedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }

    public CoroutineLambda(Object obj, Object obj2, long j, long j2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.firstValue = j;
        this.secondValue = j2;
        this.last = obj3;
        this.changed = i;
    }
}
