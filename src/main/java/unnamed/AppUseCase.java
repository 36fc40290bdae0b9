package unnamed;

/**
 * A use case of an app being created: its title as the name and its description as the value.
 */
public final class AppUseCase {
    public final String name;
    public final String value;

    public AppUseCase(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
}
