/*
 * Captures twenty-four values for one composable render call and replays them each time it is
 * invoked with a Composer. invoke checks the second argument only for null, derives a
 * changed-flags mask from the constant 3073 through ComposeUtils.updateChangedFlags, and passes
 * every captured field in declaration order, then the Composer and the mask, to CharSetter.render.
 * The return value is always UnitValue.INSTANCE.
 */
package unnamed;

import java.util.List;

/**
 * All fields are final and set only by the constructor, so every invocation renders with the same
 * captured values.
 */
public final class ContentLambda8 implements TwoArgFunction {
    public final String $title;
    public final String $subtitle;
    public final boolean $enabled;
    public final boolean $visible;
    public final boolean $selected;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Function0 $onValueChange;
    public final Function0 $onFocusChange;
    public final Function0 $onDismiss;
    public final ComposableLambda3 $shape;
    public final Modifier2 $colors;
    public final boolean $expanded;
    public final ColorScheme $interactionSource;
    public final Integer $maxLines;
    public final boolean $singleLine;
    public final TextStyleConfig $textStyle;
    public final Function0 $trailingIcon;
    public final boolean $readOnly;
    public final List $items;
    public final float $elevation;
    public final UnaryFunction $content;
    public final BitmapHolder $contentPadding;
    public final boolean $focusable;

    /**
     * Arguments are stored by position, from str into $title through z7 into $focusable; to add or
     * reorder a value, this list, the fields and the render call must change together.
     */
    public ContentLambda8(String str, String str2, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, ComposableLambda3 composableLambda3, Modifier2 modifier2, boolean z4, ColorScheme colorScheme, Integer num, boolean z5, TextStyleConfig textStyleConfig, Function0 function06, boolean z6, List list, float f, UnaryFunction unaryFunction, BitmapHolder bitmapHolder, boolean z7, int i) {
        this.$title = str;
        this.$subtitle = str2;
        this.$enabled = z;
        this.$visible = z2;
        this.$selected = z3;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$onValueChange = function03;
        this.$onFocusChange = function04;
        this.$onDismiss = function05;
        this.$shape = composableLambda3;
        this.$colors = modifier2;
        this.$expanded = z4;
        this.$interactionSource = colorScheme;
        this.$maxLines = num;
        this.$singleLine = z5;
        this.$textStyle = textStyleConfig;
        this.$trailingIcon = function06;
        this.$readOnly = z6;
        this.$items = list;
        this.$elevation = f;
        this.$content = unaryFunction;
        this.$contentPadding = bitmapHolder;
        this.$focusable = z7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer gk = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask comes from the same fixed constant on each call rather than from the incoming
        // argument.
        int changedFlags = ComposeUtils.updateChangedFlags(3073);
        CharSetter.render(this.$title, this.$subtitle, this.$enabled, this.$visible, this.$selected, this.$onClick, this.$onLongClick, this.$onValueChange, this.$onFocusChange, this.$onDismiss, this.$shape, this.$colors, this.$expanded, this.$interactionSource, this.$maxLines, this.$singleLine, this.$textStyle, this.$trailingIcon, this.$readOnly, this.$items, this.$elevation, this.$content, this.$contentPadding, this.$focusable, gk, changedFlags);
        return UnitValue.INSTANCE;
    }
}
