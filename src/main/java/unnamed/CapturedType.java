/*
 * An immutable type built from a projection, a constructor, a nullability flag and attributes.
 * Each with- or set- method returns a new CapturedType that changes one part. The nullability
 * methods return this when the flag would not change. substitute and setConfig both rebuild the
 * type with the projection refined by the given refiner.
 */
package unnamed;

import java.util.List;

public final class CapturedType extends AbstractSimpleType implements CapturedTypeMarker {
   public final TypeProjection projection;
   public final CapturedConstructor constructor;
   public final boolean nullable;
   public final TypeSubstitutor attributes;

   public CapturedType(TypeProjection projection, CapturedConstructor constructor, boolean nullable,
         TypeSubstitutor attributes) {
      this.projection = projection;
      this.constructor = constructor;
      this.nullable = nullable;
      this.attributes = attributes;
   }

   @Override
   public final List getValueParameters() {
      // A captured type has no value parameters, so this always returns the shared empty list.
      return EmptyList.INSTANCE;
   }

   @Override
   public final TypeSubstitutor getAnnotationOwner() {
      return this.attributes;
   }

   @Override
   public final FunctionDescriptor getConstructor() {
      return this.constructor;
   }

   @Override
   public final boolean isMarkedNullable() {
      return this.nullable;
   }

   @Override
   public final ListenerRequest substitute(Transformer3 refiner) {
      // Only the projection is refined; the constructor, nullability and attributes carry over
      // unchanged.
      TypeProjection refined = this.projection.refine(refiner);
      return new CapturedType(refined, this.constructor, this.nullable, this.attributes);
   }

   @Override
   public final AbstractBuilder setEnabled(boolean markedNullable) {
      AbstractBuilder result;
      // Returning this when nothing changes avoids an allocation. Callers must not rely on getting
      // a new object back.
      if (markedNullable == this.nullable) {
         result = this;
      } else {
         result = new CapturedType(this.projection, this.constructor, markedNullable, this.attributes);
      }

      return result;
   }

   @Override
   public final AbstractBuilder setConfig(Transformer3 refiner) {
      TypeProjection refined = this.projection.refine(refiner);
      return new CapturedType(refined, this.constructor, this.nullable, this.attributes);
   }

   @Override
   public final AbstractSimpleType withNullabilityImpl(boolean markedNullable) {
      AbstractSimpleType result;
      if (markedNullable == this.nullable) {
         result = this;
      } else {
         result = new CapturedType(this.projection, this.constructor, markedNullable, this.attributes);
      }

      return result;
   }

   @Override
   public final AbstractSimpleType withAnnotationsImpl(TypeSubstitutor newAttributes) {
      return new CapturedType(this.projection, this.constructor, this.nullable, newAttributes);
   }

   @Override
   public final String toString() {
      // Renders as Captured(projection), with a trailing ? when the type is nullable.
      StringBuilder builder = (new StringBuilder("Captured(")).append(this.projection).append(')');
      String suffix;
      if (this.nullable) {
         suffix = "?";
      } else {
         suffix = "";
      }

      return builder.append(suffix).toString();
   }

   @Override
   public final Sentinel2 getTypeKind() {
      // Every call asks ErrorTypes.createScope for a fresh scope of the captured-type kind,
      // passing true.
      return ErrorTypes.createScope(ScopeKind.CAPTURED_TYPE_SCOPE, true);
   }
}
