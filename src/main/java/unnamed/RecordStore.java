/*
 * Interface of queries and conversions over type-related objects (TypeAttributes,
 * TypeConstructorMarker, TypeNode, TypeRef, TypeProjection and related types). Every method is
 * abstract, so implementations supply all behavior. The signatures link the types: toTypeRef turns
 * an AbstractSimpleType into the TypeRef that getTypeConstructor returns and that several methods
 * accept. getDelegating gives the DelegatingTypeBase that getDelegated, getSimpleDelegate,
 * getExpanded and getLower take.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface RecordStore
{
    /**
     * Takes an int position into a TypeArgumentList. getSize takes the same list type and returns
     * an int.
     */
    TypeProjection getArgument(TypeArgumentList p0, int p1);
    
    boolean isEmpty(TypeConstructorMarker p0);
    
    Collection getAllArguments(TypeAttributes p0);
    
    boolean isSet(TypeConstructorMarker p0);
    
    TypeRef getTypeConstructor(TypeAttributes p0);
    
    FlexibleTypeMarker2 getFlexible(TypeConstructorMarker p0, int p1);
    
    TypeNode getOriginal(TypeNode p0);
    
    TypeArgumentList getClassifier(TypeAttributes p0);
    
    boolean isLocal(TypeAttributes p0);
    
    boolean isCaptured(TypeConstructorMarker p0);
    
    void clearAttributes(TypeAttributes p0);
    
    AbstractSimpleType getSimpleTypeOf(TypeAttributes p0);
    
    boolean sameMarker(TypeConstructorMarker p0, TypeConstructorMarker p1);
    
    TypeCheck getTypeCheck(TypeNode p0);
    
    DelegatingTypeBase getDelegating(TypeNode p0);
    
    AbstractBuilder getBuilderFor(TypeRef p0);
    
    AbstractSimpleType getUpper(TypeAttributes p0);
    
    AbstractSimpleType getDelegated(DelegatingTypeBase p0);
    
    /**
     * The SubstitutionMode returned here is the type that getSubstituted takes as its second
     * argument.
     */
    SubstitutionMode getSubstitutionMode(TypeRef p0);
    
    boolean isAbstract(TypeAttributes p0);
    
    AbstractBuilder getBuilder(TypeNode p0);
    
    int countMarkers(TypeConstructorMarker p0);
    
    AbstractSimpleType getSubstituted(TypeAttributes p0, SubstitutionMode p1);
    
    int getIndex(TypeNode p0);
    
    boolean isSpecial(TypeAttributes p0);
    
    boolean isDeclared(TypeNode p0);
    
    boolean isOpen(TypeAttributes p0);
    
    AbstractSimpleType getSimpleOf(ListenerRequest p0);
    
    void reset(TypeAttributes p0);
    
    TypeProjection getProjectionOf(ProjectionSource p0);
    
    boolean isInline(TypeConstructorMarker p0);
    
    FunctionDescriptor getDescriptor(TypeAttributes p0);
    
    void setMarker(TypeAttributes p0, TypeConstructorMarker p1);
    
    boolean isStub(TypeConstructorMarker p0);
    
    AbstractSimpleType getSimpleDelegate(DelegatingTypeBase p0);
    
    boolean isStar(TypeProjection p0);
    
    /**
     * Both combine and createBuilder yield an AbstractBuilder, the type that isComplete tests.
     */
    AbstractBuilder combine(ModelBinding p0, ModelBinding p1);
    
    TypeDetails getDetails(TypeAttributes p0);
    
    Collection getSupertypes(TypeConstructorMarker p0);
    
    boolean isFinal(TypeNode p0);
    
    FunctionDescriptor getFunctionDescriptor(TypeNode p0);
    
    boolean isDenotable(TypeNode p0);
    
    boolean matchesMarker(FlexibleTypeMarker2 p0, TypeConstructorMarker p1);
    
    boolean isClassType(TypeNode p0);
    
    boolean hasMarker(TypeConstructorMarker p0);
    
    AbstractSimpleType getExpanded(DelegatingTypeBase p0);
    
    TypeDescription describe(FlexibleTypeMarker2 p0);
    
    TypeDescription describeProjection(TypeProjection p0);
    
    AbstractSimpleType getSimpleType(TypeNode p0);
    
    AbstractSimpleType getLowerSimpleType(TypeNode p0);
    
    AbstractSimpleType getUpperSimpleType(TypeNode p0);
    
    void mark(TypeNode p0);
    
    TypeProjection getProjection(TypeNode p0, int p1);
    
    AbstractBuilder buildFor(TypeProjection p0);
    
    boolean isComplete(AbstractBuilder p0);
    
    /**
     * Each getter in this region returns AbstractSimpleType. toTypeRef converts that result back
     * to a TypeRef.
     */
    boolean isSimple(TypeConstructorMarker p0);
    
    AbstractSimpleType getLower(DelegatingTypeBase p0);
    
    int getSize(TypeArgumentList p0);
    
    boolean isNullable(TypeAttributes p0);
    
    boolean isMarked(TypeAttributes p0);
    
    TypeRef toTypeRef(AbstractSimpleType p0);
    
    CaptureInfo getCaptured(TypeRef p0);
    
    TypeProjection getArgumentAt(TypeAttributes p0, int p1);
    
    boolean sameAs(TypeAttributes p0, TypeAttributes p1);
    
    boolean isBuiltin(TypeRef p0);
    
    boolean isAnonymous(TypeRef p0);
    
    AbstractBuilder createBuilder(ArrayList p0);
}
