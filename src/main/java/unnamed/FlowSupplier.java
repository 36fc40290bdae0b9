/*
 * Builds a scope's member list on demand when invoke is called. The kind value chosen at
 * construction decides which list is built.
 */
package unnamed;

public final class FlowSupplier implements Producer {
    public final int kind;
    public final LazyMemberScope scope;

    public FlowSupplier(LazyMemberScope lazyMemberScope, int i) {
        this.kind = i;
        this.scope = lazyMemberScope;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields the owner's primary and secondary members, in that order. Every other kind
        // takes the default branch.
        switch (this.kind) {
            case 0:
                LazyMemberScope lazyMemberScope = this.scope;
                return ListUtils4.listOfElements(new ScopeMember[]{AccountMapper.createPrimaryMember(lazyMemberScope.owner), AccountMapper.createSecondaryMember(lazyMemberScope.owner)});
            default:
                // The optional member is only produced for global scopes.
                LazyMemberScope lazyMemberScope2 = this.scope;
                return lazyMemberScope2.isGlobal ? ListUtils4.listOfElement(AccountMapper.createGlobalMember(lazyMemberScope2.owner)) : EmptyItemList.INSTANCE;
        }
    }
}
