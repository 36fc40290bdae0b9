/*
 * One Function2 class serves five composable calls, picked by the id fixed at construction. The
 * constructors put six captured objects in f$0 to f$5 and two ints in f$6 and f$7; invoke then
 * passes them, with the Composer it receives, to the matching function. Id 0 updates the camera
 * preview, id 1 the barcode scanner screen, id 2 draws bordered content, id 3 renders a list
 * through a FieldValueFormatter, and any other id shows a titled toolbar.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.scanner.model.ScanMode;
import com.zoho.creator.ui.scanner.model.ScannerCameraFacing;
import com.zoho.creator.ui.scanner.model.ScannerConfig;
import com.zoho.creator.ui.scanner.view.AndroidCameraPreviewKt;
import com.zoho.creator.ui.scanner.view.BarcodeScannerScreenKt;
import com.zoho.creator.ui.scanner.view.ScannerThemeMode;

import java.util.List;

public final class ScannerScreenLambda implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;
    public final Object f$4;
    public final Object f$5;
    public final int f$6;
    public final int f$7;

    /**
     * Fixes id 3, so invoke renders the list through the captured formatter.
     */
    public ScannerScreenLambda(FieldValueFormatter formatter, List items, Report report, Modifier3 firstModifier, Modifier3 secondModifier, Function2 content, int flags, int defaults) {
        this.$r8$classId = 3;
        this.f$0 = formatter;
        this.f$1 = items;
        this.f$2 = report;
        this.f$3 = firstModifier;
        this.f$4 = secondModifier;
        this.f$5 = content;
        this.f$6 = flags;
        this.f$7 = defaults;
    }

    /**
     * Fixes id 2; the modifier goes in f$3 and the shape in f$0, the slots case 2 reads them from.
     */
    public ScannerScreenLambda(Modifier3 modifier, BorderShape shape, BorderColors colors, FloatRange2 range, BorderStroke stroke, ComposableLambda2 content, int flags, int defaults) {
        this.$r8$classId = 2;
        this.f$3 = modifier;
        this.f$0 = shape;
        this.f$1 = colors;
        this.f$2 = range;
        this.f$4 = stroke;
        this.f$5 = content;
        this.f$6 = flags;
        this.f$7 = defaults;
    }

    /**
     * The caller gives the id; captured3 comes last among the objects but is stored in f$3, and
     * ids 0, 1 and the default case pass f$3 last among their objects.
     */
    public ScannerScreenLambda(Object captured0, Object captured1, Object captured2, Object captured4, Object captured5, Object captured3, int flags, int defaults, int classId) {
        this.$r8$classId = classId;
        this.f$0 = captured0;
        this.f$1 = captured1;
        this.f$2 = captured2;
        this.f$4 = captured4;
        this.f$5 = captured5;
        this.f$3 = captured3;
        this.f$6 = flags;
        this.f$7 = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        int flags = this.f$6;
        Object captured5 = this.f$5;
        Object captured4 = this.f$4;
        Object captured3 = this.f$3;
        Object captured2 = this.f$2;
        Object captured1 = this.f$1;
        Object captured0 = this.f$0;
        // Ids 0 and 1 return the callee's result and pass the second argument on as an int. The
        // other ids ignore that argument, return Unit, and take their flags from f$6 with bit 0
        // set, e.g. f$6 = 6 gives updateChangedFlags(7).
        switch (classId) {
            case 0:
                return AndroidCameraPreviewKt.updateCameraPreview((ScannerCameraFacing) captured0, (ScanMode) captured1, (Function1) captured2, (Function1) captured4, (Function1) captured5, (Modifier3) captured3, this.f$6, this.f$7, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return BarcodeScannerScreenKt.recomposeBarcodeScannerScreen((ScannerConfig) captured0, (Function0) captured1, (Function1) captured2, (Function1) captured4, (Function0) captured5, (ScannerThemeMode) captured3, this.f$6, this.f$7, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                ClipModifier.drawBorderedContent((Modifier3) captured3, (BorderShape) captured0, (BorderColors) captured1, (FloatRange2) captured2, (BorderStroke) captured4, (ComposableLambda2) captured5, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.f$7);
                return unit;
            case 3:
                ((FieldValueFormatter) captured0).renderList((List) captured1, (Report) captured2, (Modifier3) captured3, (Modifier3) captured4, (Function2) captured5, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.f$7);
                return unit;
            // Any id outside 0 to 3 lands here.
            default:
                ((ToolbarUtil) captured0).showTitledToolbar((String) captured1, (ToolbarUtil.ToolbarConfig) captured2, (ToolbarUtil.ToolbarState) captured4, (ToolbarUtil.ToolbarListener) captured5, (Function3) captured3, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.f$7);
                return unit;
        }
    }
}
