/*
 * Extends TextStateHolder and passes the constructor argument straight through; DEFAULT_LEVEL is
 * fixed at DetailLevel.FIVE.
 */
package unnamed;

public final class ReportSettings extends TextStateHolder {

    public static final DetailLevel DEFAULT_LEVEL;
    public ReportOptions mOptions;
    public String mLabel;
    public int mCount;
    public CommonUtils mStatus;
    public boolean mEnabled;

    public ReportSettings(int i) {
        super(i);
    }

    static {
        DEFAULT_LEVEL = DetailLevel.FIVE;
    }
}
