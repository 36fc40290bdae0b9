/*
 * An Annotations collection backed by a list that a LazyValue produces from the given ModuleName
 * and Function0. isEmpty and iterator both read that list through PositionProviderFactory.getValue
 * with the single property reference in PROPERTIES. hasAnnotation and findAnnotation hand this
 * object to AccountMapper, which works on it as an Annotations instance.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class AnnotationList implements Annotations {
    // metadata of the lazily computed "annotations" property
    public static final SourceProvider4[] PROPERTIES;
    public final LazyValue annotationsDelegate;

    public AnnotationList(ModuleName asServices, Function0 compute) {
        super();
        this.annotationsDelegate = new LazyValue(asServices, compute);
    }

    @Override
    public boolean isEmpty() {
        SourceProvider4 property = PROPERTIES[0];
        // The value is cast straight to List, so the compute function must yield a List or this
        // cast throws ClassCastException.
        return ((List) PositionProviderFactory.getValue(this.annotationsDelegate, property)).isEmpty();
    }

    @Override
    public final Iterator iterator() {
        SourceProvider4 property = PROPERTIES[0];
        return ((List) PositionProviderFactory.getValue(this.annotationsDelegate, property)).iterator();
    }

    @Override
    public final boolean hasAnnotation(ClassId classId) {
        return AccountMapper.hasAnnotation(this, classId);
    }

    @Override
    public final MarkerBase2 findAnnotation(ClassId fqName) {
        return AccountMapper.findAnnotation(this, fqName);
    }

    static {
        // Names the "annotations" property with getter signature getAnnotations() returning
        // java.util.List, which is the shape the delegate must supply.
        PropertyReferenceImpl reference = new PropertyReferenceImpl(AnnotationList.class, "annotations", "getAnnotations()Ljava/util/List;", 0);
        PROPERTIES = new SourceProvider4[]{ImplementationLoader.implementation.property(reference)};
    }
}
