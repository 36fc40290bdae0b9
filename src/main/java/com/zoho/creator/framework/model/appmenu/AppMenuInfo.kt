package com.zoho.creator.framework.model.appmenu

/** An application's menu: how it shows, and its spaces. */
class AppMenuInfo(val appMenuConfig: AppMenuConfig, val spaceList: MutableList<AppSpace>)
