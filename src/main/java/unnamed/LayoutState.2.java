/*
 * Bag of public layout counters and flags with no behaviour of its own; callers read and write the
 * fields directly.
 */
package unnamed;

public final class LayoutState {

    public int available;

    public int currentPosition;

    public int itemDirection;

    public int layoutDirection;

    public int startLine;

    public int endLine;

    public boolean recycle;

    public boolean isPreLayout;

    public boolean infinite;


    /**
     * Prints only the six int fields under m-prefixed labels and leaves out recycle, isPreLayout
     * and infinite; a fresh instance prints all zeros.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LayoutState{");
        sb.append("mAvailable=");
        sb.append(this.available);
        sb.append(", mCurrentPosition=");
        sb.append(this.currentPosition);
        sb.append(", mItemDirection=");
        sb.append(this.itemDirection);
        sb.append(", mLayoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", mStartLine=");
        sb.append(this.startLine);
        sb.append(", mEndLine=");
        sb.append(this.endLine);
        sb.append('}');
        return sb.toString();
    }
}
