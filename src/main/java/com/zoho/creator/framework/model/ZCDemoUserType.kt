package com.zoho.creator.framework.model

/** Whether a demo user stands for an app user or a customer-portal user. */
enum class ZCDemoUserType {
    USER,
    PORTAL_USER
}
