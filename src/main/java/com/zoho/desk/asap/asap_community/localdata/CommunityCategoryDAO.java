/*
 * Declares the abstract operations on cached community categories: insert one, delete all, list
 * all, look one up by id, list the children of a parent, and change a category's follow flag by
 * id. DeskCommunityDatabase_Impl supplies CommunityCategoryDaoImpl as the concrete implementation.
 */
package com.zoho.desk.asap.asap_community.localdata;

import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import java.util.ArrayList;

public abstract class CommunityCategoryDAO {
    public abstract void insert(CommunityCategoryEntity communityCategory);

    public abstract void deleteAll();

    public abstract ArrayList<CommunityCategoryEntity> getAllCategories();

    public abstract void updateFollowing(String id,Boolean isFollowing);

    public abstract CommunityCategoryEntity getCategoryById(String categoryId);
    public abstract ArrayList<CommunityCategoryEntity> getCategoriesByParentId(String parentId);

}
