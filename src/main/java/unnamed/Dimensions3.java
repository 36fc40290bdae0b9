package unnamed;

public final class Dimensions3 {
    public final int index;
    public final int count;
    public boolean enabled;

    public Dimensions3(int i, int i2, boolean z) {
        this.index = i;
        this.enabled = z;
        this.count = i2;
    }

    /**
     * This constructor leaves enabled false.
     */
    public Dimensions3(int i, int i2) {
        this.index = i;
        this.count = i2;
    }
}
