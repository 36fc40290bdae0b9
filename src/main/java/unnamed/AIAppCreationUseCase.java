package unnamed;

/**
 * A use case of an app being created: its title as the name and its description as the value. A
 * copy of com.zoho.creator.framework.model.ai.appcreation.AIAppCreationUseCase.
 */
public final class AIAppCreationUseCase {
    public final String name;
    public final String value;

    public AIAppCreationUseCase(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
}
