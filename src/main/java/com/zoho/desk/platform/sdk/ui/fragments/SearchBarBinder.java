package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.List;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Stores inflated items under the search segment type.
 */
public final class SearchBarBinder extends AbstractFunctionBase implements UnaryFunction {
    public final ScreenFragment fragment;

    public SearchBarBinder(ScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object inflaterList) {
        // Fails fast on a null list before it is stored.
        inflaterList.getClass();
        fragment.setSegmentItems(ZPlatformUIProtoConstants.ZPSegmentType.search, (List) inflaterList);
        return UnitValue.INSTANCE;
    }
}
