/*
 * Turns a fetched list of ticket templates or departments into cells for the lookup bottom sheet,
 * optionally narrowed by the binder's current search text. The mode fixed at construction decides
 * which element type invoke casts its argument to. In both branches, items are kept by a
 * case-insensitive substring match and each kept item becomes a ZPlatformContentPatternData cell
 * appended to the shared items list. That list then goes to binder.invokeSuccess together with
 * both callbacks.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.text.TextUtils;

import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

public final class LookupSearchFilter extends Lambda implements Function1 {

    public final int mode;
    public final AddEditTicketLookupBottomSheetBinder binder;
    /**
     * Cells are appended to this caller-supplied list rather than a new one, so anything already
     * in it stays ahead of the new cells.
     */
    public final ArrayList items;
    public final Function1 onSuccess;
    public final Function1 onComplete;

    public LookupSearchFilter(AddEditTicketLookupBottomSheetBinder addEditTicketLookupBottomSheetBinder,
                       ArrayList arrayList, Function1 unaryFunction, Function1 unaryFunction1, int mode) {
        super(1);
        this.mode = mode;
        this.binder = addEditTicketLookupBottomSheetBinder;
        this.items = arrayList;
        this.onSuccess = unaryFunction;
        this.onComplete = unaryFunction1;
    }

    @Override
    public final Object invoke(Object o) {
        // mode 0 lists ticket templates, any other mode lists departments
        switch (mode) {
            case 0: {
                ArrayList<TicketTemplate> list = (ArrayList<TicketTemplate>) o;
                // TextUtils.isEmpty treats null and "" alike, so either skips filtering and every
                // template is listed.
                if (!TextUtils.isEmpty(binder.getSearchString())) {
                    if (list != null) {
                        ArrayList<TicketTemplate> filterArr = new ArrayList<>();
                        for (TicketTemplate item : list) {
                            String tempName = (String) item.getTicketTemplateName();
                            String searchString = binder.getSearchString();
                            // getClass() only dereferences the string, throwing
                            // NullPointerException if it were null; contains with ignoreCase true
                            // then matches, for example, "bil" inside "Billing Issue".
                            searchString.getClass();
                            if (StringsKt.contains(tempName, searchString, true)) {
                                filterArr.add(item);
                            }
                        }
                        list = filterArr;
                    }
                }

                // A null template list adds no cells, but invokeSuccess is still called below with
                // whatever items already holds.
                if (list != null) {
                    Iterator templateIterator = list.iterator();
                    while (templateIterator.hasNext()) {
                        TicketTemplate temp = (TicketTemplate) templateIterator.next();
                        String cellId = (String) temp.getId();
                        String displayName = temp.getTicketTemplateName();
                        // A cell whose id the binder reports as selected gets the "selectedCell"
                        // type; every other cell gets null.
                        String cellType = binder.isSelected((String) temp.getId()) ? "selectedCell" : null;
                        items.add(new ZPlatformContentPatternData(cellId, displayName, cellType, null, 8, null));
                    }
                }
                // The first argument is true only for a null search string, not an empty one, so
                // "" and null can reach invokeSuccess differently.
                binder.invokeSuccess(binder.getSearchString() == null, items, onSuccess, onComplete);
                return Unit.INSTANCE;
            }
            default: {
                // This branch has no null check, so a null department list throws
                // NullPointerException in the loop below.
                ArrayList<DepartmentEntity> departments = (ArrayList<DepartmentEntity>) o;
                if (!TextUtils.isEmpty(binder.getSearchString())) {
                    ArrayList<DepartmentEntity> filterArr = new ArrayList<>();
                    for (DepartmentEntity item : departments) {
                        String departmentName = item.getNameInCustomerPortal();
                        // A department without a customer-portal name never matches a search,
                        // though with no search text it is still listed by the loop below.
                        if (departmentName != null) {
                            String searchString = binder.getSearchString();
                            searchString.getClass();
                            if (StringsKt.contains(departmentName, searchString, true)) {
                                filterArr.add(item);
                            }
                        }
                    }
                    departments = filterArr;
                }

                for (DepartmentEntity department : departments) {
                    String cellId = department.getId();
                    // Departments without an id are skipped, because the id is both the cell key
                    // and the value passed to the selection check.
                    if (cellId != null) {
                        String displayName = department.getNameInCustomerPortal();
                        String cellType = binder.isSelected(cellId) ? "selectedCell" : null;
                        items.add(new ZPlatformContentPatternData(cellId, displayName, cellType, null, 8, null));
                    }
                }
                binder.invokeSuccess(binder.getSearchString() == null, items, onSuccess, onComplete);
                return Unit.INSTANCE;
            }
        }
    }
}
