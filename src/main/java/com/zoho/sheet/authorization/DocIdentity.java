/*
 * Holds the identity strings for a document (user, tab, container, book, access), an optional
 * workbook container and a tab type. Its only constructor is private, so code outside this class
 * cannot create instances with new.
 */
package com.zoho.sheet.authorization;

import com.adventnet.zoho.websheet.model.TabInfo;
import com.adventnet.zoho.websheet.model.WorkbookContainer;

public class DocIdentity {

     private String userIdentity;
     private String tabIdentity;
     private String containerIdentity;
     private String bookIdentity;
     private String accessIdentity;
     private WorkbookContainer container;

    private TabInfo.TabType tabType; 


    private DocIdentity() {
      // Default constructor
    }
    
    @Override
    public String toString(){
        // isStateLessAccess is not stored; it prints true whenever container is non-null.
        return  "  containerIdentity  ::  "+containerIdentity+"  userIdentity :: "+userIdentity+" "
                + "tabIdentity  ::  "+tabIdentity+" bookIdentity::  "+bookIdentity+"  accessIdentity ::   "+accessIdentity+"  isStateLessAccess :: "+(container != null )
                + " tabType :: "+tabType;
    }
}
