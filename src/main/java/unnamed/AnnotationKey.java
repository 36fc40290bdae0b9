/*
 * Holds one static TypeRefinerKey instance shared by every user of this class.
 */
package unnamed;

public abstract class AnnotationKey {
    public static final TypeRefinerKey KEY = new TypeRefinerKey("KotlinTypeRefiner", 2);
}
