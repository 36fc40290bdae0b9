package com.zoho.desk.asap.kb.entities;

import androidx.room.Entity;
import androidx.room.Index;

/**
 * A stored article, one row per article and locale.
 */
@Entity(tableName = "SolutionDetails", indices = {@Index(value = {"solutionId", "localeId"}, unique = true)})
public class KBArticleEntity extends KBArticleBaseEntity {
}
