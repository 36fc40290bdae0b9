package com.zoho.creator.a.sectionlist.builder.state

/** The section list layouts' state of an app dashboard's sections (SectionListAdapterUtil). */
class SectionListAppMenuModelHelperState : AppMenuModelHelperState()
