/*
 * Immutable value holding an action's name with a drawable and a string resource id, compared and
 * hashed by all three fields.
 */
package com.zoho.desk.asap.common.utils;

import unnamed.ListUtil;
import kotlin.jvm.internal.Intrinsics;

public final class AssetActionData {

    public final String name;
    public final int drawableRes;
    public final int stringRes;

    /**
     * Arguments come in the order drawable, string, name, which differs from the field order.
     */
    public AssetActionData(int i, int i2, String str) {
        this.name = str;
        this.drawableRes = i;
        this.stringRes = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AssetActionData) {
                AssetActionData assetActionData = (AssetActionData) obj;
                // name must be non-null here and in hashCode, since both dereference it; the two
                // ids are compared by value.
                if (this.name.equals(assetActionData.name) && this.drawableRes == assetActionData.drawableRes && this.stringRes == assetActionData.stringRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.stringRes) + ListUtil.hashStep(this.drawableRes, this.name.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder s = Intrinsics.buildWithIntField(this.drawableRes, "AssetActionData(name=", this.name, ", drawableRes=", ", stringRes=");
        return Intrinsics.appendIntAndSuffix(this.stringRes, ")", s);
    }

}
