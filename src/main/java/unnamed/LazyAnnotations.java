/*
 * Exposes an AnnotationsOwner's annotations as AnnotationDescriptors, converting each one through
 * annotationsByFqName. That function is built by the storage manager's
 * createMemoizedFunctionWithNullableValues, so a null result is allowed. iterator yields the
 * converted annotations plus one descriptor mapped for the target name. findAnnotation tries the
 * owner's own annotation through the same function before asking AnnotationMapper directly.
 */
package unnamed;

import java.util.Iterator;

public final class LazyAnnotations implements Annotations {

   public final EmojiCompatHelper sourceElement;
   public final AnnotationsOwner annotationsOwner;
   public final boolean fromJava;
   public final LazyValue2 annotationsByFqName;

   public LazyAnnotations(EmojiCompatHelper sourceElement, AnnotationsOwner annotationsOwner, boolean fromJava) {
      this.sourceElement = sourceElement;
      this.annotationsOwner = annotationsOwner;
      this.fromJava = fromJava;
      this.annotationsByFqName = ((JavaResolverComponents) sourceElement.components)
              .storageManager.createMemoizedFunctionWithNullableValues(new BoundLambda(this, 18));
   }

   @Override
   public boolean isEmpty() {
      // Emptiness comes from the owner's raw annotations, not from the converted ones.
      return annotationsOwner.getAnnotations().isEmpty();
   }

   @Override
   public Iterator iterator() {
      AnnotationsOwner owner = this.annotationsOwner;
      // mapNotNull drops every annotation that the memoized function maps to null.
      MappedSequence mappedAnnotations = SequencesKt.mapNotNull(CollectionsKt.asSequence((Iterable) owner.getAnnotations()), annotationsByFqName);
      Surface2 annotationName = AnnotationMapper.annotationName;
      // Mapped again by AnnotationMapper on every iterator call.
      MappedAnnotationDescriptor targetAnnotation = AnnotationMapper.mapAnnotation(StandardNames.targetName, owner, sourceElement);
      // mapped annotations followed by the target annotation, with nulls filtered out
      FlatteningSequence merged = SequencesKt.flatten(ArraysJvm.asSequence(new Sequence[]{mappedAnnotations, new ValueSequence(targetAnnotation, 4)}));
      StaticLambda notNullPredicate = new StaticLambda(11);
      FilteringSequence filtered = new FilteringSequence(merged, false, notNullPredicate);
      return new FilteringIterator(filtered);
   }

   @Override
   public boolean hasAnnotation(ClassId cid) {
      return IconComposable.hasAnnotationDefault(this, cid);
   }

   @Override
   public AnnotationDescriptor findAnnotation(ClassId classId) {
      AnnotationsOwner owner = this.annotationsOwner;
      // A direct hit that converts to a descriptor is returned at once.
      final AnnotationWrapper annotation = owner.getAnnotation(classId);
      if (annotation != null) {
         final AnnotationDescriptor descriptor = (AnnotationDescriptor) annotationsByFqName.invoke(annotation);
         if (descriptor != null) {
            return descriptor;
         }
      }

      // Reached when the owner lacks the annotation or its conversion gave null.
      Surface2 annotationName = AnnotationMapper.annotationName;
      return AnnotationMapper.mapAnnotation(classId, owner, sourceElement);
   }
}
