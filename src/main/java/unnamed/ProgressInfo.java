/*
 * Mutable progress value with start and end offsets; the three-argument constructor takes start,
 * then progress, then end.
 */
package unnamed;

public final class ProgressInfo
{
    public float progress;
    public int startOffset;
    public int endOffset;
    
    public ProgressInfo() {
        super();
    }
    
    public ProgressInfo(final int startOffset, final float progress, final int endOffset) {
        super();
        this.progress = progress;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
