/*
 * Room type converters store an article's author and tag list as JSON text through one Gson
 * instance and read them back. Each pair of methods maps null to null in both directions.
 */
package com.zoho.desk.asap.kb.entities;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.response.ASAPUser;

import java.util.ArrayList;

/**
 * Keeps an article's author and tags in their columns as JSON.
 */
public class DataConverter {

    private final Gson gson = new Gson();

    @TypeConverter
    public ASAPUser toAuthor(String json) {
        return json == null ? null : gson.fromJson(json, ASAPUser.class);
    }

    @TypeConverter
    public String fromAuthor(ASAPUser author) {
        return author == null ? null : gson.toJson(author);
    }

    @TypeConverter
    public ArrayList<String> toTags(String json) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<String> at runtime,
        // which a plain class literal would lose to erasure.
        return json == null ? null : gson.fromJson(json, new TypeToken<ArrayList<String>>() { }.getType());
    }

    @TypeConverter
    public String fromTags(ArrayList<String> tags) {
        return tags == null ? null : gson.toJson(tags);
    }
}
