/*
 * Class scope that contributes one classifier, a Cloneable class descriptor, and answers lookups
 * about it. The static block derives the package path, short name and class id from
 * StandardPaths.cloneable. On a match, each lookup compares against those values and reads the
 * descriptor from the lazyCloneable cache, keyed by the single delegated property. Any other
 * package or id gets an empty result.
 */
package unnamed;

import java.util.Collection;

public final class CloneableClassScope implements ClassScope {
    public static final AppDatabase2 Companion;
    public static final NodePath packageFqName;
    public static final SourceProvider4[] delegatedProperties;
    public static final Surface2 className;
    public static final PlatformClassId classId;
    public final UnaryFunction storageManager;
    public final ModuleDescriptor moduleDescriptor;
    public final ClassCache lazyCloneable;

    public CloneableClassScope(ModuleName moduleName, ModuleDescriptor moduleDescriptor) {
        ScopeFactory o = ScopeFactory.defaultFactory;
        this.moduleDescriptor = moduleDescriptor;
        this.storageManager = o;
        // The cache is built from the module name and a ScopeLambda holding this scope and the
        // module name; both descriptor lookups read from it.
        this.lazyCloneable = new ClassCache(moduleName, new ScopeLambda(9, this, moduleName));
    }

    static {
        // Property reference for the cloneable getter. It becomes delegatedProperties[0], which is
        // passed on every read of lazyCloneable.
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(CloneableClassScope.class, "cloneable", "getCloneable()Lorg/jetbrains/kotlin/descriptors/impl/ClassDescriptorImpl;", 0);
        delegatedProperties = new SourceProvider4[]{ImplementationLoader.implementation.property1(propertyReference1Impl)};
        Companion = new AppDatabase2();
        packageFqName = StandardNames.FQ_NAME;
        UnsafeNodePath cloneablePath = StandardPaths.cloneable;
        className = cloneablePath.shortName();
        NodePath cloneableFqName = cloneablePath.toSafe();
        // The class id splits the safe fully qualified name into its parent package and its short
        // name.
        classId = new PlatformClassId(cloneableFqName.parent(), cloneableFqName.unsafePath.shortName());
    }

    @Override // unnamed.ClassScope
    public final ValueParameterHolder getContributedClassifier(PlatformClassId h) {
        // getClass throws NullPointerException on a null id before any comparison; an id other
        // than classId yields null.
        h.getClass();
        if (h.equals(classId)) {
            return (CloneableClassDescriptor) PositionProviderFactory.invokeAction(this.lazyCloneable, delegatedProperties[0]);
        }
        return null;
    }

    @Override // unnamed.ClassScope
    public final Collection getFunctions(NodePath cy) {
        cy.getClass();
        if (cy.equals(packageFqName)) {
            // Only the package holding Cloneable yields a result, the descriptor converted to a
            // collection; any other package gets the empty set.
            return (Collection) AccountLookup.toCollection((CloneableClassDescriptor) PositionProviderFactory.invokeAction(this.lazyCloneable, delegatedProperties[0]));
        }
        return EmptySet.INSTANCE;
    }

    @Override // unnamed.ClassScope
    public final boolean hasFunction(NodePath cy, Surface2 name) {
        cy.getClass();
        name.getClass();
        // True only for the Cloneable short name inside its own package.
        return name.equals(className) && cy.equals(packageFqName);
    }
}
