/*
 * Annotation list whose isEmpty always reports false, whatever the superclass holds; construction
 * only forwards both arguments.
 */
package unnamed;

public final class AlwaysNonEmptyList extends AnnotationList {
    public AlwaysNonEmptyList(ModuleName containingClass, a27 factories) {
        super(containingClass, factories);
        containingClass.getClass();
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
