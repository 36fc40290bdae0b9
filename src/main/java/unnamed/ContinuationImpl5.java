/*
 * Saved frame for the suspending loadSections call of a SectionRepository. Its fields hold locals
 * across a suspension.
 */
package unnamed;

public final class ContinuationImpl5 extends ContinuationImpl2 {
    public int label;
    public Object result;
    public ApiCalls channel;
    public LongHolder sink;
    public AppDetails state;
    public int flags;
    public boolean finished;
    public boolean useCache;
    public boolean refresh;
    public int index;
    public final SectionRepository owner;

    public ContinuationImpl5(SectionRepository owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of flags, then re-enters loadSections with this object, which carries
        // the saved state. The null and false arguments are what it passes on resume.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.loadSections(null, false, false, this);
    }
}
