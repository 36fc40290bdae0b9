/*
 * Holds a single DevicePolicyManager in a final field and adds no behaviour of its own.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;

public final class DevicePolicyHolder {
    public final DevicePolicyManager policyManager;

    public DevicePolicyHolder(DevicePolicyManager policyManager) {
        this.policyManager = policyManager;
    }
}
