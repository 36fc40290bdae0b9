package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The previous or next article of an article.
 */
public class KBArticleMeta {
}
