/*
 * Three shared instances that differ only by kind. Kind 0 wraps Magnifier in a legacy handle and
 * reports that it cannot decorate; the other kinds use MagnifierWrapper and can decorate. Typeface
 * creation returns the platform default instances for plain normal or bold requests and builds
 * weighted typefaces otherwise. Static helpers read classification labels and action titles inside
 * compose replace groups, send a RemoteAction's intent, and add a classification entry with an
 * optional icon to a text menu.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.textclassifier.TextClassification;
import android.widget.Magnifier;

/** Creates platform magnifiers and typefaces, and builds text classification menu items. */
public final class MagnifierStyle implements ViewDecorator, FontTypefaceProvider {
    /**
     * kind 0 selects the legacy magnifier and canDecorate false.
     */
    public static final MagnifierStyle LEGACY = new MagnifierStyle(0);
    public static final MagnifierStyle MODERN = new MagnifierStyle(1);
    public static final MagnifierStyle STANDARD = new MagnifierStyle(2);
    public final int kind;

    public MagnifierStyle(int kind) {
        this.kind = kind;
    }

    /**
     * The read happens inside its own replace group. A null label becomes the string "null"
     * through String.valueOf.
     */
    public static String readLabel(TextClassification textClassification, ComposeContext composer) {
        ComposeContextImpl w = (ComposeContextImpl) composer;
        w.startReplaceGroup(950061013);
        String text = String.valueOf(textClassification.getLabel());
        w.endGroup(false);
        return text;
    }

    public static void sendAction(RemoteAction action) {
        try {
            PendingIntent actionIntent = action.getActionIntent();
            // API 34 and above sends through PendingIntentApi34; older versions call send()
            // directly.
            if (Build.VERSION.SDK_INT >= 34) {
                PendingIntentApi34.send(actionIntent);
            } else {
                actionIntent.send();
            }
        } catch (Throwable undeclared) {
            // Any throwable, including the checked PendingIntent.CanceledException, is rethrown
            // unchanged and not wrapped.
            throw rethrow(undeclared);
        }
    }

    public static String readTitle(RemoteAction remoteAction, ComposeContext composer) {
        ComposeContextImpl w = (ComposeContextImpl) composer;
        w.startReplaceGroup(-1376593684);
        String title = remoteAction.getTitle().toString();
        w.endGroup(false);
        return title;
    }

    public static Typeface createTypeface(String name, FontWeightSpec weight, int style) {
        // Plain requests with no name reuse the shared DEFAULT or DEFAULT_BOLD instances instead
        // of creating new ones.
        if (style == 0 && CheckUtils.areEqual(weight, FontWeightSpec.NORMAL) && (name == null || name.length() == 0)) {
            return Typeface.DEFAULT;
        }
        if (style == 0 && CheckUtils.areEqual(weight, FontWeightSpec.BOLD) && (name == null || name.length() == 0)) {
            return Typeface.DEFAULT_BOLD;
        }
        // Otherwise the base is the named family, or DEFAULT when name is null, with the numeric
        // weight applied. Italic is used only when style is 1. For example, (null, BOLD, 1) gives
        // create(DEFAULT, BOLD.weight, true).
        return Typeface.create(name == null ? Typeface.DEFAULT : Typeface.create(name, 0), weight.weight, style == 1);
    }

    public static void populateMenu(TextMenuBuilder menuBuilder, Context context, ActionInfo connectionInfo) {
        // Without a context no menu item is added.
        if (context == null) {
            return;
        }

        int selectedActionIndex = connectionInfo.actionIndex;
        TextClassification textClassification = connectionInfo.classification;
        Drawable result = connectionInfo.icon;
        ComposableLambdaHolder composableLambda = null;

        // A negative index means the classification itself, not one of its actions
        if (selectedActionIndex < 0) {
            // The title, the launcher and the optional icon all come from the classification
            // itself.
            SwitchDispatchFunction title = new SwitchDispatchFunction(textClassification, 19);
            if (result != null) {
                DrawableLambda home = new DrawableLambda(0, result);
                composableLambda = new ComposableLambdaHolder(-1123224187, true, home);
            }
            TextMenuBuilder.addItem(menuBuilder, title, composableLambda,
                    new ActionLauncher(26, context, textClassification), 6);
            return;
        }
        // The index must lie within the action list; otherwise get throws.
        RemoteAction action = (RemoteAction) textClassification.getActions().get(selectedActionIndex);
        SwitchDispatchFunction title = new SwitchDispatchFunction(action, 20);
        if (result != null) {
            DrawableLambda icon = new DrawableLambda(1, result);
            composableLambda = new ComposableLambdaHolder(1106162332, true, icon);
        }
        // Clicking this item runs the chosen RemoteAction through ThunkInvoker.
        TextMenuBuilder.addItem(menuBuilder, title, composableLambda, new ThunkInvoker(action, 4), 6);
    }

    @Override
    public MagnifierHandle decorate(View view, ScreenDensity density) {
        switch (this.kind) {
            case 0:
                // Both branches create a platform Magnifier bound to the view; only the handle
                // type differs.
                return new LegacyMagnifierHandle(new Magnifier(view));
            default:
                return new MagnifierWrapper(new Magnifier(view));
        }
    }

    @Override
    public Typeface createDefault(FontWeightSpec fontWeight, int style) {
        return createTypeface(null, fontWeight, style);
    }

    @Override
    public Typeface createNamed(FontSource fontFamily, FontWeightSpec fontWeight, int style) {
        // The family's name is used, so creation goes through the same shortcuts as
        // createTypeface.
        return createTypeface(fontFamily.familyName, fontWeight, style);
    }

    @Override
    public boolean canDecorate() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    public void drawIcon(Drawable icon, ComposeContext composableLambda, int changed) {
        ComposeContextImpl composer = (ComposeContextImpl) composableLambda;
        composer.startRestartGroup(257732500);
        // Bit value 4 marks the icon as changed and 2 as unchanged, and both are ORed with the
        // caller's flags. For example, an unchanged icon with changed=0 gives flags 2, so
        // shouldExecute may skip.
        int flags = (composer.changed(icon) ? 4 : 2) | changed;
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            UiModifier modifier = ModifierSizes.sized(UiModifierRoot.INSTANCE, MenuDimensions.iconSize);
            boolean iconChanged = composer.changed(icon);
            Object drawLambda = composer.rememberedValue();
            // The draw lambda is rebuilt only when the icon changes or on first composition;
            // otherwise the remembered one is reused.
            if (iconChanged || drawLambda == ComposeSlots.EMPTY) {
                drawLambda = new DrawableDrawLambda(icon, 5);
                composer.updateRememberedValue(drawLambda);
            }
            LayoutBoxes.box(DrawModifiers.drawBehind(modifier, (UnaryFunction) drawLambda), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // On restart the composer calls drawIcon again with the same icon and the original
            // changed flags.
            endRestartGroup.block = new RestartLambda(this, icon, changed, 21);
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked throwable escape without being
     * declared or wrapped. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
