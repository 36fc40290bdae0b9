/*
 * Computes one of three values for a package view, chosen by kind. Kind 0 collects the package's
 * fragments into a new list, and kind 1 returns FragmentLookups.M for the same provider and name.
 * Any other kind builds the member scope. Both fragment kinds call module.s1() before reading the
 * module's fragment provider.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PackageScopeFactory implements a27 {
    public final int kind;
    public final PackageView owner;

    public PackageScopeFactory(PackageView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PackageView owner = this.owner;
        switch (kind) {
            case 0:
                {
                    ModuleContainer module = owner.d;
                    module.s1();
                    FragmentProvider provider = (FragmentProvider) module.l.getValue();
                    cy6 fqName = owner.e;
                    provider.getClass();
                    fqName.getClass();
                    ArrayList list = new ArrayList<>();
                    // The provider adds its fragments for fqName into the list passed in, and that
                    // list is returned.
                    provider.b(fqName, list);
                    return list;
                }
            case 1:
                {
                    ModuleContainer module = owner.d;
                    module.s1();
                    return FragmentLookups.M((FragmentProvider) module.l.getValue(), owner.e);
                }
            // Handles kind 2 and any value other than 0 or 1.
            default:
                {
                    StorageLazyValue emptyFlag = owner.g;
                    SourceProvider4[] properties = PackageView.i;
                    boolean isEmpty = (Boolean) PositionProviderFactory.k(emptyFlag, properties[1]);
                    cy6 fqName = owner.e;
                    ModuleContainer module = owner.d;
                    PackageMemberScope scope;
                    // When the cached empty flag is true, the shared EmptyKeyProvider scope is
                    // returned without reading the fragment list.
                    if (isEmpty) {
                        scope = EmptyKeyProvider.INSTANCE;
                    } else {
                        Iterable fragments = (List) PositionProviderFactory.k(owner.f, properties[0]);
                        ArrayList scopes = new ArrayList<>(CollectionUtil2.V(fragments, 10));
                        for (TokenSource token : (Iterable<TokenSource>) fragments) {
                            scopes.add(token.getToken());
                        }
                        // Each fragment contributes its token as a scope, and a SubpackagesScope
                        // for the same module and name is appended last. The combined scope is
                        // labelled with the package name and module name.
                        ArrayList allScopes = ListUtils3.I0(scopes, new SubpackagesScope(module, fqName));
                        scope = SheetDefaults.s("package view scope for " + fqName + " in " + module.getName(), allScopes);
                    }
                    return scope;
                }
        }
    }
}
