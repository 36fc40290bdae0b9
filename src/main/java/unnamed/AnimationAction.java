/*
 * A single UnaryFunction whose behaviour depends on which of three constructors built it; the
 * constructor sets kind, and invoke casts the generic fields first through fourth back to the
 * types that constructor stored. Kind 0 writes scale, alpha and a fraction onto a layer. Kind 1
 * raises two boolean holders and then forwards to a progress handler. Kind 2, reached through the
 * default branch, stores a float, refreshes an optional label and notifies an optional change
 * callback with a form field.
 */
package unnamed;

public final class AnimationAction implements UnaryFunction {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final boolean flag;
   public final Object fourth;

   public AnimationAction(BooleanHolder firstFlag, BooleanHolder secondFlag, ProgressHandler handler, boolean flag, Accumulator accumulator) {
      this.kind = 1;
      this.first = firstFlag;
      this.second = secondFlag;
      this.third = handler;
      this.flag = flag;
      this.fourth = accumulator;
   }

   /**
    * Kind 2 builder. label and onChange may be null, and invoke skips each one when it is.
    */
   public AnimationAction(TextValue3 label, boolean flag, UnaryFunction onChange, FormField field, ParcelableFloatState state) {
      this.kind = 2;
      this.first = label;
      this.flag = flag;
      this.second = onChange;
      this.third = field;
      this.fourth = state;
   }

   /**
    * Kind 0 builder. When flag is true, the visuals come only from the toggle's checked state;
    * when it is false, they come from the two animated values.
    */
   public AnimationAction(boolean flag, ToggleState3 toggle, NullaryFunction originProvider, AnimationValue scale, AnimationValue alpha) {
      this.kind = 0;
      this.flag = flag;
      this.first = toggle;
      this.second = originProvider;
      this.third = scale;
      this.fourth = alpha;
   }

   @Override
   public final Object invoke(Object input) {
      switch(this.kind) {
         case 0:
            MutableState2 checkedState = ((ToggleState3)this.first).checkedState;
            NullaryFunction originProvider = (NullaryFunction)this.second;
            ValueHolder3 scaleValue = (ValueHolder3)this.third;
            ValueHolder3 alphaValue = (ValueHolder3)this.fourth;
            Scalable scope = (Scalable)input;
            float scaleX;
            // Example with flag true: if checked is false, scaleX and scaleY are 0.8 and alpha is
            // 0, so the layer is shrunk and invisible; if checked is true, all three are 1. The
            // checked state is read again for each property rather than once.
            if (!this.flag) {
               scaleX = ((Number)scaleValue.getValue()).floatValue();
            } else if (((Boolean)checkedState.getValue()).booleanValue()) {
               scaleX = 1.0F;
            } else {
               scaleX = 0.8F;
            }

            ScalableLayer layer = (ScalableLayer)scope;
            layer.setScaleX(scaleX);
            float scaleY;
            if (!this.flag) {
               scaleY = ((Number)scaleValue.getValue()).floatValue();
            } else if (((Boolean)checkedState.getValue()).booleanValue()) {
               scaleY = 1.0F;
            } else {
               scaleY = 0.8F;
            }

            layer.setScaleY(scaleY);
            float alpha;
            if (!this.flag) {
               alpha = ((Number)alphaValue.getValue()).floatValue();
            } else if (((Boolean)checkedState.getValue()).booleanValue()) {
               alpha = 1.0F;
            } else {
               alpha = 0.0F;
            }

            layer.setAlpha(alpha);
            // The origin provider is called on every invocation, so the layer's fraction follows
            // the provider's current value.
            layer.setFraction(((FractionUtils)originProvider.invoke()).value);
            return UnitValue.INSTANCE;
         case 1:
            // Both holders are set to true before the handler runs, whatever key arrives.
            FieldKey key = (FieldKey)input;
            ((BooleanHolder)this.first).value = true;
            ((BooleanHolder)this.second).value = true;
            ((ProgressHandler)this.third).handleProgress(key, this.flag, (Accumulator)this.fourth);
            return UnitValue.INSTANCE;
         default:
            // The input must be a non-null Float, because unboxing a null would throw. The state
            // is stored before the label and the callback run. The callback gets the form field,
            // not the new value.
            float value = (Float)input;
            ((ParcelableFloatState)this.fourth).setFloatValue(value);
            TextValue3 label = (TextValue3)this.first;
            if (label != null) {
               label.setText(WidgetRenderers.formatValue(value, this.flag));
            }

            UnaryFunction onChange = (UnaryFunction)this.second;
            if (onChange != null) {
               onChange.invoke((FormField)this.third);
            }

            return UnitValue.INSTANCE;
      }
   }
}
