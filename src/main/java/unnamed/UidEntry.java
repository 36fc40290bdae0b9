/*
 * Pairs a uid with the ChildInfo read from the parent node's info at construction; source is not
 * final and can be reassigned later.
 */
package unnamed;

public final class UidEntry implements UidProvider
{
    public final Object uid;
    public ChildInfo source;
    
    public UidEntry(final Object uid, final ParentNode parentNode) {
        super();
        this.uid = uid;
        this.source = parentNode.info;
    }
    
    @Override
    public Object getUid() {
        return this.uid;
    }
    
    @Override
    public ChildInfo getSource() {
        return this.source;
    }
}
