package com.zoho.creator.a.sectionlist.builder.state

/**
 * What one app dashboard's model helper keeps for its section list between renders; the section
 * list layouts read it as their own kind ([SectionListAppMenuModelHelperState]).
 */
abstract class AppMenuModelHelperState
