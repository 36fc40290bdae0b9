/*
 * Receives a chosen ASAPContact on behalf of a CcChipListBinder and adds it as a chip keyed by the
 * contact's id through CcChipListBinder.addContact. In mode 0 the editable cell is refreshed
 * before the duplicate check, so the UI updates even when nothing is added. Every other mode adds
 * first and then refreshes the editable cell. Both paths return Unit.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.response.ASAPContact;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

// Handles a chosen contact: mode 0 adds it only when not already listed, other modes always add it
public final class ContactUpdateCallback extends Lambda implements Function1 {
    public final int mode;
    public final CcChipListBinder owner;

    /**
     * The mode is fixed at construction and selects the branch in invoke.
     */
    public ContactUpdateCallback(CcChipListBinder ccChipListBinder, int i) {
        super(1);
        this.mode = i;
        this.owner = ccChipListBinder;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        CcChipListBinder ccChipListBinder = this.owner;
        switch (this.mode) {
            case 0:
                // A non-ASAPContact argument throws ClassCastException, and getClass rejects null.
                ASAPContact it2 = (ASAPContact) obj;
                it2.getClass();

                ZPlatformViewData zPlatformViewData = ccChipListBinder.editableCellView;
                if (zPlatformViewData != null) {
                    ZPlatformOnUIHandler uiHandler = ccChipListBinder.getUiHandler();
                    if (uiHandler != null) {
                        uiHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem, zPlatformViewData);
                    }
                }
                // Example: with contacts whose ids are [a, b], choosing b finds a match and adds
                // nothing, while choosing c adds c. An empty list skips the search and the contact
                // is added.
                boolean alreadyAdded = false;
                ArrayList list = ccChipListBinder.contacts;
                if (list == null || !list.isEmpty()) {
                    alreadyAdded = false;
                    Iterable contactList = list;
                    Iterator iterator = contactList.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            // Ids are compared with null-safe equality, so two null ids count as a
                            // match.
                            if (Intrinsics.areEqual(((ASAPContact) iterator.next()).getId(), it2.getId())) {
                                alreadyAdded = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (!alreadyAdded) {
                    CcChipListBinder.addContact(ccChipListBinder, new ZPlatformContentPatternData(it2.getId(), it2, null, null));
                }
                return unitValue;
            default:
                ASAPContact it = (ASAPContact) obj;
                it.getClass();

                // There is no duplicate check in this branch, so the same contact can be added
                // more than once.
                CcChipListBinder.addContact(ccChipListBinder, new ZPlatformContentPatternData(it.getId(), it, null, null));

                // The refresh follows the add, so the editable cell is redrawn after the new chip
                // is in the list.
                ZPlatformViewData zPlatformViewData2 = ccChipListBinder.editableCellView;
                if (zPlatformViewData2 != null) {
                    ZPlatformOnUIHandler uiHandler2 = ccChipListBinder.getUiHandler();
                    if (uiHandler2 != null) {
                        uiHandler2.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem, zPlatformViewData2);
                    }
                }
                return unitValue;
        }
    }
}
