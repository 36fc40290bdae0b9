/*
 * Dispatches on which to one of seventeen small callbacks that share one MutableState. Most cast
 * the argument and store it, or a value derived from it, in the state. Case 1 instead calls a
 * function held in the state and returns its float result. Case 11 calls a function held in the
 * state for its effect, and case 8 draws with the color held in the state.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class StateSetterFunction implements UnaryFunction {
   public final int which;
   public final MutableState state;

   public StateSetterFunction(MutableState state, int which) {
      this.which = which;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      Object unit = UnitValue.INSTANCE;
      MutableState target = this.state;
      switch(this.which) {
         case 0:
            target.setValue((String)value);
            return unit;
         case 1:
            Float input = (Float)value;
            // The only case that returns a value rather than unit. The state is read, never
            // written.
            return ((Number)((UnaryFunction)target.getValue()).invoke(input)).floatValue();
         case 2:
            target.setValue((String)value);
            return unit;
         case 3:
            target.setValue((Bitmap)value);
            return unit;
         case 4:
            long packed = ((PackedSize)value).packedValue;
            target.setValue(new PackedSize(packed));
            return unit;
         case 5:
            target.setValue((Boolean)value);
            return unit;
         case 6:
            // high 32 bits of the packed value
            target.setValue((float)(int)(((PackedSize)value).packedValue >> 32));
            return unit;
         case 7:
            // low 32 bits of the packed value
            target.setValue((int)(((PackedSize)value).packedValue & 0xffffffffL));
            return unit;
         case 8:
            DrawScope2 scope = (DrawScope2)value;
            long color = ((Color2)target.getValue()).value;
            // Lengths are converted from density units to pixels. With one pixel per unit the
            // stroke is 14 px wide and runs from x 7 to x 27. Both ends take y from the center
            // offset, so the line is horizontal.
            float length = scope.toPx(34.0F);
            float strokeWidth = scope.toPx(14.0F);
            float halfStroke = strokeWidth / 2.0F;
            // offsets are packed as two float bit patterns: x in the high word, y in the low word
            float centerY = Float.intBitsToFloat((int)(scope.getCenterOffset() & 0xffffffffL));
            long start = (long)Float.floatToRawIntBits(halfStroke) << 32
                  | Float.floatToRawIntBits(centerY) & 0xffffffffL;
            float endY = Float.intBitsToFloat((int)(scope.getCenterOffset() & 0xffffffffL));
            DrawScope2.drawStrokeDefaults(scope, color, start,
                  (long)Float.floatToRawIntBits(length - halfStroke) << 32
                  | Float.floatToRawIntBits(endY) & 0xffffffffL, strokeWidth, 480);
            return unit;
         case 9:
            target.setValue((String)value);
            return unit;
         case 10:
            target.setValue((String)value);
            return unit;
         case 11:
            ColorScheme offset = (ColorScheme)value;
            ((UnaryFunction)target.getValue()).invoke(offset);
            return unit;
         case 12:
            target.setValue((CalendarPeriod)value);
            return unit;
         case 13:
            LayoutCoordinate layout = (LayoutCoordinate)value;
            // Stores the position getPosition reports for offset 0, wrapped in a ColorScheme. Case
            // 15 does the same with the window position.
            long position = layout.getPosition(0L);
            target.setValue(new ColorScheme(position));
            return unit;
         case 14:
            target.setValue((LayoutCoordinate)value);
            return unit;
         case 15:
            long windowPosition = ((LayoutCoordinate)value).getPositionInWindow(0L);
            target.setValue(new ColorScheme(windowPosition));
            return unit;
         default:
            TextLayoutInfo layoutInfo = (TextLayoutInfo)value;
            // Collects getLineIndex(i, false) for each line i from 0 to lineCount - 1. With zero
            // lines the state gets an empty list.
            ArrayList lines = new ArrayList();
            ParagraphInfo paragraphs = layoutInfo.paragraphInfo;
            int lineCount = paragraphs.lineCount;

            for(int i = 0; i < lineCount; ++i) {
               lines.add(Integer.valueOf(paragraphs.getLineIndex(i, false)));
            }

            target.setValue(lines);
            return unit;
      }
   }
}
