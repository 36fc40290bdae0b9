/*
 * Three annotation targets: a property, its backing field, or its delegate field.
 */
package unnamed;

public enum AnnotationTargetKind {
  PROPERTY,
  BACKING_FIELD,
  DELEGATE_FIELD;
}
