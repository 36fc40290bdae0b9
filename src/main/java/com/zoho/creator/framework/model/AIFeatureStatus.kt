package com.zoho.creator.framework.model

/**
 * The workspace's permission to create applications with the AI assistant, as the workspace list
 * reports it ("create_app_permissions"); the dashboard opens the AI app creation only when active.
 */
class AIFeatureStatus(val isActive: Boolean)
