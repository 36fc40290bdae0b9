package unnamed;

public abstract class DrawDefaults {

    public static final EdgeInsets NO_INSETS = new EdgeInsets(0.0F, 0.0F, 0.0F, 0.0F);
    public static final float DEFAULT_SIZE;

    static {
        // Reading the defaults holder makes sure it is initialized first.
        DimensionUnit unit = DimensionDefaults.INSTANCE;
        // 64 is the default size in the dimension unit used here.
        DEFAULT_SIZE = 64.0F;
    }
}
