/*
 * Static helpers for message objects. objectsEqual gives null-tolerant equality, and
 * mergeUnknownFields appends one message's unknown-field records onto another's, growing or
 * replacing the target's storage as needed.
 */
package unnamed;

import java.util.Arrays;

public abstract class FieldSetUtil {
   public static final SchemaHelper SCHEMA_HELPER;

   static {
      int runtimeFlags = ProtoRuntime.flags;
      SCHEMA_HELPER = new SchemaHelper(27);
   }

   /**
    * Two references that are the same, including two nulls, are equal. Otherwise the first must be
    * non-null and equal to the second.
    */
   public static boolean objectsEqual(Object first, Object second) {
      if (first != second) {
         return first != null && first.equals(second);
      }

      return true;
   }

   public static void writeValue(FieldWriter writer, Object key, Object value) {
      ((MessageValue)value).getClass();
      throw null;
   }

   /**
    * Nothing is appended when the other message's unknown fields are the shared EMPTY instance.
    */
   public static void mergeUnknownFields(Object message, Object other) {
      BaseMessage target = (BaseMessage)message;
      UnknownFieldData fields = target.unknownFields;
      UnknownFieldData otherFields = ((BaseMessage)other).unknownFields;
      UnknownFieldData empty = UnknownFieldData.EMPTY;
      if (!empty.equals(otherFields)) {
         // When the target still holds the shared EMPTY instance, a new mutable container sized to
         // the combined count is built rather than writing into it.
         if (empty.equals(fields)) {
            int count = fields.count + otherFields.count;
            int[] tags = Arrays.copyOf(fields.tags, count);
            System.arraycopy(otherFields.tags, 0, tags, fields.count, otherFields.count);
            Object[] values = Arrays.copyOf(fields.values, count);
            System.arraycopy(otherFields.values, 0, values, fields.count, otherFields.count);
            fields = new UnknownFieldData(count, tags, values, true);
         } else {
            fields.getClass();
            if (!otherFields.equals(empty)) {
               // An immutable target is reported and left unchanged, and the final assignment is
               // skipped.
               if (!fields.isMutable) {
                  StateErrors.reportImmutable();
                  return;
               }

               int oldCount = fields.count;
               int newCount = otherFields.count + oldCount;
               int[] oldTags = fields.tags;
               if (newCount > oldTags.length) {
                  // Capacity grows by half, is raised to at least the needed count, and is never
                  // below 8. For example, 4 existing plus 2 new: 4/2+4 = 6 covers 6, then it is
                  // raised to 8.
                  int capacity = oldCount / 2 + oldCount;
                  if (capacity < newCount) {
                     capacity = newCount;
                  }

                  if (capacity < 8) {
                     capacity = 8;
                  }

                  fields.tags = Arrays.copyOf(oldTags, capacity);
                  fields.values = Arrays.copyOf(fields.values, capacity);
               }

               System.arraycopy(otherFields.tags, 0, fields.tags, fields.count, otherFields.count);
               System.arraycopy(otherFields.values, 0, fields.values, fields.count, otherFields.count);
               fields.count = newCount;
            }
         }
      }

      target.unknownFields = fields;
   }
}
