/*
 * Runs an ordered chain of permission checks for one user action and reports the outcome to a
 * callback. The constructor reads the action code and picks the checks. Each doFilter call then
 * hands the next check the action data, the callback and this runner. A check that passes calls
 * doFilter here again, which advances the shared iterator. A check that blocks calls onInterrupt
 * instead and does not call back, so the later checks never run. When the iterator is exhausted,
 * or no checks were chosen, onChainCompleted fires.
 */
package com.zoho.sheet.android.integration.editor.actionpermit;

import com.zoho.sheet.android.integration.editor.actionpermit.testimpl.ArrayFormulasTestPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.testimpl.CheckBoxTestPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.testimpl.DataValidationTestPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.testimpl.FiltersFeatureTestPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.testimpl.FormRangesTestPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.testimpl.MergeTestPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.testimpl.PivotRangeTestPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.testimpl.ProtectedRangesTestPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

import java.util.ArrayList;
import java.util.Iterator;

public class TestRunnerPreview {
    ArrayList<TestPreview> filterlist;
    TestPreview filter;
    /**
     * Shared cursor over filterlist; it stays null for action codes with no case in applyFilter,
     * so for those codes the first doFilter call completes the chain at once.
     */
    Iterator<TestPreview> iterator;
    ActionObjectPreview actionData;
    ChainExecutionListenerPreview callback;
    int action;

    /**
     * The action code is read from actionData before the chain is built, so actionData must not be
     * null; nothing runs until doFilter is called.
     */
    public TestRunnerPreview(ActionObjectPreview actionData, ChainExecutionListenerPreview callback) {
        action = actionData.getAction();
        filterlist = new ArrayList<>();
        this.actionData = actionData;
        this.callback = callback;
        applyFilter(action);

    }

    /**
     * Each passing check re-enters this method; the checks shown call it back synchronously, so a
     * fully passing chain runs on one call stack.
     */
    public void doFilter() {
        if (iterator != null && iterator.hasNext()) {
            filter = iterator.next();
            filter.doFilter(action, actionData, callback, this);
        } else {
            callback.onChainCompleted();
        }
    }

    // Picks the chain of checks to run for the given action code
    private void applyFilter(int action) {
        // Checks run in the order given to addFilters, and the first one to block decides which
        // message is shown; the protected-range check comes first in every chain.
        switch (action) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 33:
            case 38:
            case 77:
            case 102:
            case 109:
            case 110:
            case 147:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 277:
            case 905: addFilters(new ProtectedRangesTestPreview()); break;

            case 56:
            case 100: addFilters(new ProtectedRangesTestPreview(), new FormRangesTestPreview(), new PivotRangeTestPreview()) ;break;

            case 672: addFilters(new ProtectedRangesTestPreview(), new PivotRangeTestPreview(), new DataValidationTestPreview()); break;

            case 0:
            case 37:
            case 54:
            case 61:
            case 149:
            case 150:
            case 151:
            case 152:
            case 761:
            case 763:
            case 767: addFilters(new ProtectedRangesTestPreview(), new PivotRangeTestPreview(), new ArrayFormulasTestPreview(), new MergeTestPreview()); break;

            case 60: addFilters(new ProtectedRangesTestPreview(), new PivotRangeTestPreview(), new ArrayFormulasTestPreview(), new MergeTestPreview(), new CheckBoxTestPreview());
                break;

            case 42:
            case 43:
            case 44:
            case 45: addFilters(new ProtectedRangesTestPreview(), new PivotRangeTestPreview(), new FormRangesTestPreview(), new ArrayFormulasTestPreview());
                break;

            case 673:
            case 674:
            case 675:
            case 676:
                addFilters(new ProtectedRangesTestPreview(),new PivotRangeTestPreview(),new MergeTestPreview(), new ArrayFormulasTestPreview(), new FiltersFeatureTestPreview());
                break;
        }
    }

    private void addFilters(TestPreview... filters) {
        for (TestPreview filter : filters){
            filterlist.add(filter);
        }
        // The iterator is taken after all adds, because an ArrayList iterator created before
        // further adds would throw ConcurrentModificationException on next().
        iterator = filterlist.iterator();
    }
}
