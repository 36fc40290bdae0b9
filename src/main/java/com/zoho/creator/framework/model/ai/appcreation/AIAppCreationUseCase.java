package com.zoho.creator.framework.model.ai.appcreation;

/** One use case the server proposed for the application to create. */
public class AIAppCreationUseCase {

    private final String title;
    private final String description;

    public AIAppCreationUseCase(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() { return title; }

    public String getDescription() { return description; }
}
