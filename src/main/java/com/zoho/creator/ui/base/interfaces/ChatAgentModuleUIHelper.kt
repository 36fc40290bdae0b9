/*
 * ChatAgentModuleUIHelper is a ComponentUIHelper that declares no members of its own.
 */
package com.zoho.creator.ui.base.interfaces

interface ChatAgentModuleUIHelper : ComponentUIHelper
