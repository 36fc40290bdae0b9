/*
 * Reads the child item elements of a state-list XML resource and turns each one into a state spec
 * paired with an optional width change, given either in pixels or as a fraction. Each pair is
 * appended at index stateCount to the parallel arrays stateSpecs and stateValues, which must be
 * non-null before inflateStates is called. defaultState holds the first item, or any later item
 * that names no states.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import com.google.android.material.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListSizeBuilder {
   public int stateCount;
   public MultiTargetAdapter defaultState;
   public int[][] stateSpecs;
   public MultiTargetAdapter[] stateValues;

   public final void inflateStates(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
      // Items sit one level below the element the parser is on when this method is entered.
      int i = 1 + parser.getDepth();

      while(true) {
         int event = parser.next();
         // 1 is XmlPullParser.END_DOCUMENT.
         if (event == 1) {
            return;
         }

         int depth = parser.getDepth();
         // An END_TAG (3) above item depth means the enclosing element has closed.
         if (depth < i && event == 3) {
            return;
         }

         // Only a START_TAG (2) named item at item depth is parsed, and deeper tags are skipped.
         if (event == 2 && depth <= i && parser.getName().equals("item")) {
            SizeValue2 sizeValue = null;
            Resources res = context.getResources();
            TypedArray a;
            if (theme == null) {
               a = res.obtainAttributes(attrs, R.styleable.StateListSizeChange);
            } else {
               a = theme.obtainStyledAttributes(attrs, R.styleable.StateListSizeChange, 0, 0);
            }

            TypedValue value = a.peekValue(R.styleable.StateListSizeChange_widthChange);
            if (value != null) {
               int valueType = value.type;
               // Type 5 is a dimension, converted to whole pixels through the display metrics.
               // Type 6 is a fraction read with base 1, so "50%" gives 0.5. Any other type, or a
               // missing attribute, leaves sizeValue null.
               if (valueType == 5) {
                  Resources res2 = a.getResources();
                  sizeValue = new SizeValue2(SizeUnit2.PIXELS, TypedValue.complexToDimensionPixelSize(value.data, res2.getDisplayMetrics()));
               } else if (valueType == 6) {
                  sizeValue = new SizeValue2(SizeUnit2.PERCENT, value.getFraction(1.0F, 1.0F));
               }
            }

            a.recycle();
            int attrCount = attrs.getAttributeCount();
            int[] states = new int[attrCount];

            // 只保留状态属性，false 的状态记为负值
            int stateIndex = 0;
            for(int index = 0; index < attrCount; ++index) {
               int attrResId = attrs.getAttributeNameResource(index);
               // Every attribute except widthChange is taken as a state. A value that isn't true
               // is stored negated, so state_pressed="false" becomes the negative resource id, and
               // the state must then be absent.
               if (attrResId != R.attr.widthChange) {
                  if (!attrs.getAttributeBooleanValue(index, false)) {
                     attrResId = -attrResId;
                  }

                  states[stateIndex] = attrResId;
                  ++stateIndex;
               }
            }

            // Drops the unused tail. For example, 3 attributes, one of them widthChange, trim to
            // length 2.
            states = StateSet.trimStateSet(states, stateIndex);
            MultiTargetAdapter stateValue = new MultiTargetAdapter(17, false);
            stateValue.target = sizeValue;
            if (this.stateCount == 0 || states.length == 0) {
               this.defaultState = stateValue;
            }

            int[][] ss = this.stateSpecs;
            // Grows both arrays together to ten slots past the count so their indices stay
            // aligned. For example, capacity 0 with count 0 gives 10 slots.
            if (this.stateCount >= ss.length) {
               int newSize = this.stateCount + 10;
               int[][] nss = new int[newSize][];
               System.arraycopy(this.stateSpecs, 0, nss, 0, this.stateCount);
               this.stateSpecs = nss;
               MultiTargetAdapter[] nvs = new MultiTargetAdapter[newSize];
               System.arraycopy(this.stateValues, 0, nvs, 0, this.stateCount);
               this.stateValues = nvs;
            }

            ss = this.stateSpecs;
            int position = this.stateCount;
            ss[position] = states;
            this.stateValues[position] = stateValue;
            this.stateCount = position + 1;
         }
      }
   }
}
