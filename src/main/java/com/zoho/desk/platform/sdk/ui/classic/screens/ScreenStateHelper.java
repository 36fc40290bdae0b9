/*
 * Static helpers that rebuild screen state after recreation. One creates the RecyclerView layout
 * manager for a list style and replays its saved state from a bundle. The other reapplies a saved
 * bottom-sheet state to its fragment.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.AdapterData;
import com.zoho.desk.platform.sdk.ui.fragments.BottomSheetScreenFragment;

public abstract class ScreenStateHelper {

    /**
     * Builds a GridLayoutManager only when the layout type is grid. It builds a
     * LinearLayoutManager otherwise, including when listStyle or its layout type is null. Either
     * way, the parcelable stored under "RECYCLER_VIEW_STATE" is passed to onRestoreInstanceState,
     * or null when there is no bundle.
     */
    @NonNull
    public static final LinearLayoutManager createLayoutManager(@NonNull AdapterData adapterData, @NonNull Context context, @Nullable Bundle bundle) {
        Float columnCount = null;
        Parcelable parcelable;
        if (bundle != null) {
            parcelable = bundle.getParcelable("RECYCLER_VIEW_STATE");
        } else {
            parcelable = null;
        }
        ZPlatformUIProto.ZPListStyle listStyle = adapterData.listStyle;
        ZPlatformUIProto.ZPListStyle.ZPListLayoutType layoutType;
        if (listStyle != null) {
            layoutType = listStyle.getLayoutType();
        } else {
            layoutType = null;
        }
        if (layoutType != null) {
            switch (layoutType) {
                case grid: {
                    float gridColumnCount = adapterData.listStyle.getGridColumnCount();
                    Float boxedColumnCount = gridColumnCount;
                    // Only a positive configured count is kept. A count of 0 or below leaves
                    // columnCount null.
                    if (gridColumnCount > 0.0F) {
                        columnCount = boxedColumnCount;
                    }
                    // Falls back to a single column when no positive count is configured.
                    float spanCount = columnCount != null ? columnCount.floatValue() : 1.0F;
                    // The float count is truncated: 3.0 gives 3 spans and 2.9 gives 2.
                    LinearLayoutManager manager = new GridLayoutManager(context, (int) spanCount);
                    manager.onRestoreInstanceState(parcelable);
                    return manager;
                }
                default:
                    break;
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(context, 1, false);
        manager.onRestoreInstanceState(parcelable);
        return manager;
    }

    /**
     * Reads "Z_PLATFORM_BOTTOM_SHEET_STATE" from the saved bundle, with -1 as the default. Only a
     * value above 0 is applied through applyBottomSheetState and returned. A null bundle, a
     * missing key, 0 or a negative value returns null and changes nothing.
     */
    @Nullable
    public static final Integer restoreBottomSheetState(@NonNull BottomSheetScreenFragment bottomSheetScreenFragment) {
        BaseBundle baseBundle = bottomSheetScreenFragment.savedStateBundle;
        if (baseBundle != null) {
            Integer valueOf = Integer.valueOf(baseBundle.getInt("Z_PLATFORM_BOTTOM_SHEET_STATE", -1));
            if (valueOf.intValue() > 0) {
                int intValue = valueOf.intValue();
                bottomSheetScreenFragment.applyBottomSheetState(intValue);
                return Integer.valueOf(intValue);
            }
        }
        return null;
    }
}
