/*
 * Value object naming a backend, optional extra bytes and a TransportPriority. equals and hashCode
 * compare the bytes by content, not by array identity, so two contexts built from equal arrays
 * match, and toString shows the bytes as Base64. defaultBuilder returns a ContextLauncherHolder
 * with its priority already set to DEFAULT.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
   public final String backendName;
   /**
    * Stored as given, not copied, and may be null; Arrays.equals, Arrays.hashCode and toString all
    * accept null.
    */
   public final byte[] extras;
   public final TransportPriority priority;

   public TransportContext(String backendName, byte[] extras, TransportPriority priority) {
      this.backendName = backendName;
      this.extras = extras;
      this.priority = priority;
   }

   public static ContextLauncherHolder defaultBuilder() {
      ContextLauncherHolder builder = new ContextLauncherHolder(6);
      TransportPriority priority = TransportPriority.DEFAULT;
      // Other builder fields keep whatever ContextLauncherHolder(6) sets.
      if(priority != null) {
         builder.priority = priority;
         return builder;
      } else {
         InsetsMarginHelper.throwNullPointer("Null priority");
         return null;
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else {
         byte match;
         if(!(other instanceof TransportContext)) {
            match = 0;
         } else {
            TransportContext context = (TransportContext)other;
            match = 1;
            if(this.backendName.equals(context.backendName)) {
               match = 1;
               if(Arrays.equals(this.extras, context.extras)) {
                  match = 1;
                  if(this.priority.equals(context.priority)) {
                     match = 1;
                  } else {
                     match = 0;
                  }
               } else {
                  match = 0;
               }
            } else {
               match = 0;
            }
         }

         if(match != 0) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int nameHash = this.backendName.hashCode();
      int extrasHash = Arrays.hashCode(this.extras);
      // Folds in each field with multiplier 1000003 and XOR: ((name ^ 1000003) * 1000003 ^ extras)
      // * 1000003 ^ priority. The int overflow simply wraps.
      int combined = (nameHash ^ 1000003) * 1000003 ^ extrasHash;
      int priorityHash = this.priority.hashCode();
      return combined * 1000003 ^ priorityHash;
   }

   @Override
   public final String toString() {
      byte[] extras = this.extras;
      String encoded;
      if(extras == null) {
         encoded = "";
      } else {
         // Flag 2 is Base64.NO_WRAP, which keeps the text on one line; null extras leave an empty
         // last field, as in TransportContext(<backend>, <priority>, ).
         encoded = Base64.encodeToString(extras, 2);
      }

      StringBuilder builder = (new StringBuilder("TransportContext(")).append(this.backendName).append(", ").append(this.priority).append(", ");
      return ViewAndMathUtils.appendTwoStrings(builder, encoded, ")");
   }
}
