/*
 * Function2 that captures a composable's arguments and, when invoked with a Composer and an int,
 * forwards them to one of five composable functions chosen by kind. The untyped fields first,
 * second and function mean different things per kind, so invoke casts them back, and a kind paired
 * with the wrong argument types fails with a ClassCastException only at call time. Kinds 0 to 3
 * each have their own case, and every other kind runs the video-section branch.
 */
package unnamed;

import com.zoho.creator.ui.audio.FetchFailureCallback;
import com.zoho.creator.ui.scanner.view.ScannerTopBarKt;

public final class ComposableLambda implements Function2 {
    public final long color;
    public final Object function;
    public final Object first;
    public final Object second;
    /**
     * Flags handed to the callee; most branches set bit 0 and pass the result through bh4.v0.
     */
    public final int changed;
    public final int kind;

    /**
     * The caller picks kind. For kind 0, invoke reads first as String and second as Modifier; for
     * any kind outside 0 to 3, it reads first as InputBoxConfig and second as Function0.
     */
    public ComposableLambda(Object obj, long j, Function0 function0, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.color = j;
        this.function = function0;
        this.second = obj2;
        this.changed = i;
    }

    /**
     * Always kind 3, the top-bar icon case.
     */
    public ComposableLambda(String str, FontSource fontSource, long j, Function0 function0, int i) {
        this.kind = 3;
        this.first = str;
        this.second = fontSource;
        this.color = j;
        this.function = function0;
        this.changed = i;
    }

    /**
     * Always kind 1; the painter is kept in function, not first.
     */
    public ComposableLambda(Painter icon, String contentDescription, Modifier modifier, long tint, int i) {
        this.kind = 1;
        this.function = icon;
        this.first = contentDescription;
        this.second = modifier;
        this.color = tint;
        this.changed = i;
    }

    /**
     * Always kind 2; style goes in first and the lambda in second.
     */
    public ComposableLambda(Function0 function0, long j, StyleSpec style, ComposableLambda3 composableLambda3, int i) {
        this.kind = 2;
        this.function = function0;
        this.color = j;
        this.first = style;
        this.second = composableLambda3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String title = (String) this.first;
                Function0 onClick0 = (Function0) this.function;
                Modifier modifier0 = (Modifier) this.second;
                Composer Composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The int argument is unboxed but ignored here; changed with bit 0 set is passed
                // instead.
                FetchFailureCallback.AudioSection(bh4.v0(this.changed | 1), this.color, Composer, onClick0, modifier0, title);
                return Unit.INSTANCE;
            case 1:
                Painter painter = (Painter) this.function;
                String str = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                long j = this.color;
                Composer Composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                yx7.b(painter, str, modifier, j, Composer2, bh4.v0(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Function0 function0 = (Function0) this.function;
                StyleSpec style = (StyleSpec) this.first;
                ComposableLambda3 composableLambda3 = (ComposableLambda3) this.second;
                long j2 = this.color;
                Composer Composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                PreferenceUtils.StyleSpanRow(function0, j2, style, composableLambda3, Composer3, bh4.v0(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                String text = (String) this.first;
                FontSource fontSource = (FontSource) this.second;
                Function0 onClick = (Function0) this.function;
                Composer Composer4 = (Composer) obj;
                // Only this case uses the int argument and passes changed unaltered, and it
                // returns the callee's value rather than Unit.
                int intValue = (Integer) obj2;
                return ScannerTopBarKt.ClassicTopBarIconContent(text, fontSource, this.color, onClick, this.changed, Composer4, intValue);
            default:
                InputBoxConfig config = (InputBoxConfig) this.first;
                Function0 function02 = (Function0) this.function;
                Function0 function03 = (Function0) this.second;
                Composer Composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                VideoPickerComponents.SelectVideoSection(config, this.color, function02, function03, Composer5, bh4.v0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
