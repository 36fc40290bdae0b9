package unnamed;

public abstract class SharedStateHolder {
    public static final ComposeHelpers sharedState;

    static {
        // Reading the field makes sure InitToken is initialized first.
        int token = InitToken.value;
        sharedState = new ComposeHelpers();
    }
}
