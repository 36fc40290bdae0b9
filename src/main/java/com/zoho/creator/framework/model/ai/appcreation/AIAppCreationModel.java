package com.zoho.creator.framework.model.ai.appcreation;

import java.util.ArrayList;
import java.util.List;

/**
 * An application being created from a description: the input, the name and language the server
 * proposed, the use cases kept and those the user removed.
 */
public class AIAppCreationModel {

    private final AIAppCreationInputModel inputModel;
    private String displayName;
    private String language;
    private final List<AIAppCreationUseCase> requiredUseCases = new ArrayList<>();
    private final List<AIAppCreationUseCase> deletedUseCases = new ArrayList<>();

    public AIAppCreationModel(AIAppCreationInputModel inputModel, String displayName, String language) {
        this.inputModel = inputModel;
        this.displayName = displayName;
        this.language = language;
    }

    public AIAppCreationInputModel getInputModel() { return inputModel; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getLanguage() { return language; }

    public void setLanguage(String language) { this.language = language; }

    public List<AIAppCreationUseCase> getRequiredUseCases() { return requiredUseCases; }

    public List<AIAppCreationUseCase> getDeletedUseCases() { return deletedUseCases; }

    /** Moves a use case from the kept ones to the removed ones. */
    public void removeUseCase(AIAppCreationUseCase useCase) {
        if (requiredUseCases.remove(useCase)) deletedUseCases.add(useCase);
    }
}
