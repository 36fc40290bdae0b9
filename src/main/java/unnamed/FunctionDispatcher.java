/*
 * A single-argument function whose behaviour is chosen by the kind fixed at construction. Kinds 0
 * to 8 build enter and exit transitions, and kinds 9 to 12 turn a packed size into a packed
 * offset. The remaining kinds update screen state, scale views, format strings, test a status or
 * unwrap a Context. The slide transitions create fresh dispatchers of kinds 9 to 12 as their
 * offset functions, so those kinds must keep their meanings. Kinds above 28, or below 0, fall to
 * the default and return false.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class FunctionDispatcher implements UnaryFunction {
    public final int kind;

    public /* synthetic */ FunctionDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.kind;
        boolean z = false;
        Context context = null;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                return DrawableLoader.combine(PhoneOption.DEFAULT, CountryOption.DEFAULT);
            case 1:
                // Kinds 1 and 3 differ only in the offset function: kind 12 keeps the width
                // positive, while kind 11 negates it.
                return TransitionFactory.slideIn(AnimationSpecFactory.tween(1000, 6, null), new FunctionDispatcher(12));
            case 2:
                FunctionDispatcher functionDispatcher = new FunctionDispatcher(10);
                TransitionSpec defaultSpec = TransitionFactory.DEFAULT_SPEC;
                AnimationValue typeConverter = TypeConverters.OFFSET;
                // Kinds 2 and 4 slide out on a spring instead of a tween, using the kind 10
                // (negated) and kind 9 (positive) offsets respectively.
                return TransitionFactory.slideOut(AnimationSpecFactory.spring(0.0f, new LongValue(4294967297L), 400.0f, 1), functionDispatcher);
            case 3:
                return TransitionFactory.slideIn(AnimationSpecFactory.tween(1000, 6, null), new FunctionDispatcher(11));
            case 4:
                FunctionDispatcher functionDispatcher2 = new FunctionDispatcher(9);
                TransitionSpec defaultSpec2 = TransitionFactory.DEFAULT_SPEC;
                AnimationValue typeConverter2 = TypeConverters.OFFSET;
                return TransitionFactory.slideOut(AnimationSpecFactory.spring(0.0f, new LongValue(4294967297L), 400.0f, 1), functionDispatcher2);
            case 5:
                // Kinds 5 and 7 build the same fade-in, and kinds 6 and 8 build the same fade-out,
                // each over a 700 tween.
                return TransitionFactory.fadeIn(AnimationSpecFactory.tween(700, 6, null), 2);
            case 6:
                return TransitionFactory.fadeOut(AnimationSpecFactory.tween(700, 6, null), 2);
            case 7:
                return TransitionFactory.fadeIn(AnimationSpecFactory.tween(700, 6, null), 2);
            case 8:
                return TransitionFactory.fadeOut(AnimationSpecFactory.tween(700, 6, null), 2);
            case 9:
                // Width in the high 32 bits, zero in the low 32 bits
                return new LongValue((long) (int) (((PackedSize) p1).packedValue >> 32) << 32);
            case 10:
                // Negation happens on the 32-bit int before widening, so the sign extends into the
                // upper bits and the shift still leaves the low word zero. A width of 200 gives
                // -200 << 32 here, while kind 9 gives 200 << 32.
                return new LongValue((long) -(int) (((PackedSize) p1).packedValue >> 32) << 32);
            case 11:
                return new LongValue((long) -(int) (((PackedSize) p1).packedValue >> 32) << 32);
            case 12:
                return new LongValue((long) (int) (((PackedSize) p1).packedValue >> 32) << 32);
            case 13:
                // Kinds 13 and 14 set the same four ListLayoutState fields and differ only in the
                // screen object stored in openFile.
                ListLayoutState initializeRecordInputScreen = (ListLayoutState) p1;
                WelcomeScreen screenType = WelcomeScreen.INSTANCE;
                initializeRecordInputScreen.openFile = screenType;
                initializeRecordInputScreen.state = -1;
                initializeRecordInputScreen.height = true;
                initializeRecordInputScreen.availableForSync = false;
                return unitValue;
            case 14:
                ListLayoutState initializeRecordInputScreen2 = (ListLayoutState) p1;
                GeneratingAppScreen screenType2 = GeneratingAppScreen.INSTANCE;
                initializeRecordInputScreen2.openFile = screenType2;
                initializeRecordInputScreen2.state = -1;
                initializeRecordInputScreen2.height = true;
                initializeRecordInputScreen2.availableForSync = false;
                return unitValue;
            case 15:
                // Kinds 15 and 25 both apply scale 1; the cast throws ClassCastException for any
                // Scalable that is not a ScalableViewImpl.
                Scalable forEachScalableView = (Scalable) p1;
                ((ScalableViewImpl) forEachScalableView).applyScale(1);
                return unitValue;
            case 16:
                return "usecase";
            case 17:
                // Kind 17 hands the integer and the key_bulk_loading_ prefix to
                // StringFormatter.withPrefix.
                return StringFormatter.withPrefix((Integer) p1, "key_bulk_loading_");
            case 18:
                return "Loader";
            case 19:
                // Kinds 19, 20 and 21 ignore their argument and only return the unit value.
                return unitValue;
            case 20:
                return unitValue;
            case 21:
                return unitValue;
            case 22:
                RegexMatchResult matchResult = (RegexMatchResult) p1;
                // Takes capture group 1 of the match and strips its surrounding whitespace.
                return StringUtils.trim((String) ((GroupValueList) matchResult.getGroupValues()).get(1)).toString();
            case 23:
                RegexMatchResult matchResult2 = (RegexMatchResult) p1;
                FunctionDispatcher functionDispatcher3 = new FunctionDispatcher(24);
                String prefix = "  ";
                // Splits group 1 on each | and passes the pieces, the two-space string and a kind
                // 24 trimmer to ListUtils3.joinToString.
                return ListUtils3.joinToString(StringUtils.split((CharSequence) ((GroupValueList) matchResult2.getGroupValues()).get(1), new String[]{"|"}, 0, 6), prefix, null, null, functionDispatcher3, 30);
            case 24:
                String it2 = (String) p1;
                return StringUtils.trim(it2).toString();
            case 25:
                Scalable forEachScalableView2 = (Scalable) p1;
                ((ScalableViewImpl) forEachScalableView2).applyScale(1);
                return unitValue;
            case 26:
                StatusHolder statusHolder = (StatusHolder) p1;
                // A null holder counts as true; only a holder whose status is 2 yields false.
                if (!(statusHolder != null && statusHolder.status == 2)) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 27:
                Emitter emitter = (Emitter) p1;
                // Kind 27 only casts its argument and reads Handles.DEFAULT before returning the
                // unit value; an argument that is not an Emitter throws ClassCastException.
                SharedHandle defaultHandle = Handles.DEFAULT;
                return unitValue;
            case 28:
                Context context2 = (Context) p1;
                // Unwraps one level only: a ContextWrapper yields its base context, and any other
                // Context yields null.
                if (context2 instanceof ContextWrapper) {
                    context = ((ContextWrapper) context2).getBaseContext();
                }
                return context;
            default:
                return Boolean.FALSE;
        }
    }
}
