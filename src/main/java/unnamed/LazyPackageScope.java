/*
 * Member scope for a deserialized package fragment. The superclass receives the package's
 * functions, properties and type aliases, plus a context built from the proto's type table and
 * version requirement table; classNames supplies the known class names. recordLookup hands the
 * lookup tracker, location, outer context and name to BuildContext.validateArguments before
 * delegating. Descriptors and class checks combine the scope's own data with every fragment
 * provider in the components, each asked about containerSource, the fragment's module descriptor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class LazyPackageScope extends DeserializedScope {
    public final TokenSource outerContext;
    public final String debugName;
    public final ClassId containerSource;
    public LazyPackageScope(TokenSource outerContext, PackageProto proto, ResourceProvider nameResolver, MetadataVersion metadataVersion, ContainerSource source, DeserializationComponents components, String debugName, ZeroArgFunction classNames) {
        // requireNonNull makes a package proto without a type table fail here with
        // NullPointerException.
        super(new AppSummary(components, nameResolver, outerContext, new ClosedCaptionTracks(Objects.requireNonNull(proto.typeTable)), AccountLookup.create(proto.versionRequirementTable), metadataVersion, source, null, EmptyList.INSTANCE), proto.functions, proto.properties, proto.typeAliases, classNames);
        this.outerContext = outerContext;
        this.debugName = debugName;
        // Casts outerContext to PackageFragment, so any other TokenSource throws
        // ClassCastException at construction.
        this.containerSource = ((PackageFragment) outerContext).moduleDescriptor;
    }
    @Override
    public final ModifierNode2 recordLookup(DeclarationName name, LookupLocation location) {
        BuildContext.validateArguments(((DeserializationComponents) this.context.components).lookupTracker, location, this.outerContext, name);
        return super.recordLookup(name, location);
    }
    @Override
    public final Collection getAllDescriptors(DescriptorKindFilter kindFilter, UnaryFunction nameFilter) {
        // Own descriptors are computed with the get-all-descriptors lookup location, and the
        // provider results gathered below are joined with them by CollectionsUtil.plus.
        List list = computeDescriptors(kindFilter, nameFilter, LookupLocation.WHEN_GET_ALL_DESCRIPTORS);
        Iterable providers = ((DeserializationComponents) this.context.components).fragmentProviders;
        ArrayList arrayList = new ArrayList<>();
        for (DescriptorProvider provider : (Iterable<DescriptorProvider>) providers) {
            // Providers are asked only for the module descriptor, so kindFilter and nameFilter do
            // not apply to what they return.
            MutableCollectionsUtil.addAll((Iterable) provider.getAll(this.containerSource), arrayList);
        }
        return CollectionsUtil.plus(arrayList, list);
    }
    @Override
    public final void addExtraDescriptors(ArrayList arrayList, UnaryFunction predicate) {
    }
    @Override
    public final PlatformClassId createClassId(DeclarationName name) {
        return new PlatformClassId(this.containerSource, name);
    }
    @Override
    public final Set getExtraFunctionNames() {
        return EmptySet.INSTANCE;
    }
    @Override
    public final Set getExtraVariableNames() {
        return EmptySet.INSTANCE;
    }
    @Override
    public final Set getExtraClassifierNames() {
        return EmptySet.INSTANCE;
    }
    @Override
    public final boolean hasDescriptor(DeclarationName name) {
        // Names already in the class name set return true without asking any provider.
        if (getClassNames().contains(name)) {
            return true;
        }
        Iterable providers = ((DeserializationComponents) this.context.components).fragmentProviders;
        // An empty provider collection is skipped outright; any other Iterable is walked until
        // some provider's shouldCreate returns true, else the answer is false.
        if (!(providers instanceof Collection) || !((Collection) providers).isEmpty()) {
            Iterator iterator = providers.iterator();
            while (iterator.hasNext()) {
                if (((DescriptorProvider) iterator.next()).shouldCreate(this.containerSource, name)) {
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public final String toString() {
        return this.debugName;
    }
}
