package com.zoho.desk.asap.asap_community.utils;

/**
 * The community's topic types; ZDPortalCommunity opens a type's topic list by its name, which is
 * the type the server and CommunitySdkManager use.
 */
public enum ZDTopicType {
    ANNOUNCEMENT,
    IDEA,
    PROBLEM,
    QUESTION,
    DISCUSSION
}
