package com.zoho.creator.framework.model.ai.appcreation;

import java.util.List;

/** What the user asks an application to be made from: a description and, optionally, files. */
public class AIAppCreationInputModel {

    private final String description;
    private final List<String> files;

    public AIAppCreationInputModel(String description, List<String> files) {
        this.description = description;
        this.files = files;
    }

    public String getDescription() { return description; }

    /** Local paths of the files to send. */
    public List<String> getFiles() { return files; }
}
