/*
 * Gson-mapped result of an attachment upload: the stored file's id, name, size, creator, creation
 * time and visibility flag, each copied to and from the JSON key of the same name.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ASAPAttachmentUploadResponse implements Serializable {

    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    @SerializedName("creatorId")
    @Expose
    private String creatorId;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Boxed, so an absent "isPublic" stays null, and unboxing it into a primitive boolean would
     * throw NullPointerException.
     */
    @SerializedName("isPublic")
    @Expose
    private Boolean isPublic;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("size")
    @Expose
    private String size;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the same field as getIsPublic, so both names see one value; setIsPublic and setPublic
     * likewise write the same field.
     */
    public Boolean getPublic() {
        return isPublic;
    }

    public String getSize() {
        return size;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPublic(Boolean aPublic) {
        isPublic = aPublic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublic(Boolean aPublic) {
        isPublic = aPublic;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
