/*
 * Lazily computes package data for a ContainerHolder, with kind choosing what: kind 0 yields the
 * member scope of the owner's file class, and any other kind yields LinkMaps read from that
 * class's header. Both read owner.fileClass first and fall back, to the empty scope or to null,
 * when it is null. Kind 0 shares its results through the module's packagePartScopeCache, keyed by
 * class id, so repeated calls for one class reuse a single scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class PackageFragmentLoader implements Function0 {
   public final int kind;
   public final ContainerHolder owner;

   public PackageFragmentLoader(ContainerHolder owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      List names = null;
      Object result = null;
      ContainerHolder owner = this.owner;
      switch (kind) {
         case 0: {
            LazyValue fileClassValue = owner.fileClass;
            SourceProvider4 fileClassProperty = ContainerHolder.delegatedProperties[0];
            KPlainFileSource fileSource = (KPlainFileSource) fileClassValue.invoke();
            PackageScope scope;
            // Without a file class there is nothing to resolve, so the empty scope is returned and
            // nothing is cached.
            if (fileSource != null) {
               LazyValue moduleDataValue = owner.moduleData;
               SourceProvider4 moduleDataProperty = PropertyHolderScope.delegatedProperties[0];
               Object moduleData = moduleDataValue.invoke();
               PackagePartScopeCache scopeCache = ((RuntimeModuleData) moduleData).packagePartScopeCache;
               DescriptorResolver resolver = (DescriptorResolver) scopeCache.resolver;
               ConcurrentHashMap cache = (ConcurrentHashMap) scopeCache.cache;
               Class javaClass = fileSource.javaClass;
               ClassIdentifier classId = ReflectClassIds.classIdOf(javaClass);
               Object cached = cache.get(classId);
               // A cache miss builds the scope from the class's parts; a hit returns the stored
               // scope unchanged.
               if (cached == null) {
                  DottedName packageName = ReflectClassIds.classIdOf(javaClass).packageName;
                  VersionInfo header = fileSource.header;
                  ClassHeaderKind headerKind = (ClassHeaderKind) header.kind;
                  ClassHeaderKind multifileKind = ClassHeaderKind.MULTIFILE_CLASS;
                  List partSources;
                  // A multifile facade's header lists its parts' internal names in data; any other
                  // class is its own only part.
                  if (headerKind == multifileKind) {
                     // A multifile facade: collect the sources of all its parts.
                     String[] partNames = (String[]) header.data;
                     if (headerKind != multifileKind) {
                        partNames = null;
                     }
                     if (partNames != null) {
                        names = Arrays.asList(partNames);
                        result = names;
                     }
                     // If the header carries no names, the part list is empty and the scope ends
                     // up chaining no part scopes.
                     if (result == null) {
                        names = EmptyItems.INSTANCE;
                        result = names;
                     }
                     ArrayList found = new ArrayList<>();
                     partSources = found;
                     Iterator iterator = names.iterator();
                     while (iterator.hasNext()) {
                        // Each internal name is turned into a class id, so a/b/C becomes package
                        // a.b with short name C.
                        InternalClassName partName = InternalClassName.byInternalName((String) iterator.next());
                        DottedName partFqName = new DottedName(partName.internalName.replace('/', '.'));
                        ClassIdentifier partId = new ClassIdentifier(partFqName.parent(), partFqName.unsafeName.shortName());
                        ClassFinder finder = (ClassFinder) scopeCache.classFinder;
                        resolver.getComponents();
                        KPlainFileSource partSource = KotlinClassLookup.findKotlinClass(finder, partId, MetadataVersion.DEFAULT);
                        // Parts the finder cannot locate are skipped, not reported.
                        if (partSource != null) {
                           found.add(partSource);
                        }
                     }
                  } else {
                     partSources = ListUtils.listOf(fileSource);
                  }
                  // One fragment under the module descriptor and package name is shared by all
                  // part scopes; parts for which createScope returns null are left out.
                  EmptyPackageFragment fragment = new EmptyPackageFragment(resolver.getComponents().moduleDescriptor, packageName, 0);
                  ArrayList scopes = new ArrayList<>();
                  Iterator partIterator = partSources.iterator();
                  while (partIterator.hasNext()) {
                     PackageMemberScope memberScope = resolver.createScope(fragment, (KPlainFileSource) partIterator.next());
                     if (memberScope != null) {
                        scopes.add(memberScope);
                     }
                  }
                  List scopeList = CollectionHelpers.toList(scopes);
                  // The debug name reads like package a.b followed by the file source's own text
                  // in parentheses.
                  PackageScope chained = ChainedScopes.create("package " + packageName + " (" + fileSource + ")", scopeList);
                  // putIfAbsent settles races: if another thread stored a scope for this id first,
                  // that one is kept and returned, and the scope built here is discarded.
                  cached = cache.putIfAbsent(classId, chained);
                  if (cached == null) {
                     cached = chained;
                  }
               }
               scope = (PackageScope) cached;
            } else {
               scope = EmptyScope.INSTANCE;
            }
            return scope;
         }
         default: {
            LazyValue fileClassValue = owner.fileClass;
            SourceProvider4 fileClassProperty = ContainerHolder.delegatedProperties[0];
            KPlainFileSource fileSource = (KPlainFileSource) fileClassValue.invoke();
            if (fileSource != null) {
               VersionInfo header = fileSource.header;
               String[] data = (String[]) header.data;
               String[] strings = (String[]) header.strings;
               // Both the data and the strings arrays are needed to decode the package; if either
               // is null the result stays null.
               if (data != null && strings != null) {
                  // readPackageData returns a pair whose first part is the name resolver and
                  // second the package proto, combined here with the header's metadata version.
                  ValuePair packageData = ClassMapping.readPackageData(data, strings);
                  QualifiedName nameResolver = (QualifiedName) packageData.first;
                  StringTable packageProto = (StringTable) packageData.second;
                  result = new LinkMaps(nameResolver, packageProto, (MetadataVersion) header.metadataVersion);
               }
            }
            return result;
         }
      }
   }
}
