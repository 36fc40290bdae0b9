package com.zoho.desk.platform.sdk.ui.fragments;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

public final class UniqueStringAdder extends AbstractFunctionBase implements UnaryFunction {
    public final ShowSheetFactory fragment;

    public UniqueStringAdder(ShowSheetFactory fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // The contains check keeps uniqueStrings free of duplicates; each check is a linear scan.
        if (!fragment.uniqueStrings.contains(str)) {
            fragment.uniqueStrings.add(str);
        }
        return UnitValue.INSTANCE;
    }
}
