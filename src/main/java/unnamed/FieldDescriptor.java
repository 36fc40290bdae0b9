/*
 * Names a field and carries a map from annotation class to annotation instance, read back through
 * getAnnotation. Two descriptors are equal when both name and map are equal, and hashCode combines
 * the same two values. named builds one with an empty map; builder starts a FontFamilySpec from a
 * name.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

   public final String name;
   public final Map properties;

   public FieldDescriptor(String name, Map properties) {
      this.name = name;
      this.properties = properties;
   }

   public static FontFamilySpec builder(String name) {
      return new FontFamilySpec(name);
   }

   public static FieldDescriptor named(String name) {
      return new FieldDescriptor(name, Collections.emptyMap());
   }

   public final Annotation getAnnotation(Class type) {
      // Returns null when the map has no entry for the class; a stored value of another type makes
      // the cast throw.
      return (Annotation) this.properties.get(type);
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FieldDescriptor)) {
         return false;
      } else {
         FieldDescriptor descriptor = (FieldDescriptor)other;
         return this.name.equals(descriptor.name) && this.properties.equals(descriptor.properties);
      }
   }

   public final int hashCode() {
      return this.properties.hashCode() + this.name.hashCode() * 31;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
      builder.append(this.name);
      builder.append(", properties=");
      builder.append(this.properties.values());
      builder.append("}");
      return builder.toString();
   }
}
