/*
 * An immutable value object holding an enabled flag and three strings, with value-based equals,
 * hashCode and toString.
 */
package unnamed;

public final class QuartzConfig {

    public final boolean enabled;

    public final String workspace;

    public final String department;

    public final String domain;

    public QuartzConfig(String workspace, String department, String domain, boolean enabled) {
        this.enabled = enabled;
        this.workspace = workspace;
        this.department = department;
        this.domain = domain;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuartzConfig)) {
            return false;
        }
        QuartzConfig quartzConfig = (QuartzConfig) other;
        // Calls equals on this object's strings, so workspace, department and domain must be
        // non-null.
        return this.enabled == quartzConfig.enabled && this.workspace.equals(quartzConfig.workspace) && this.department.equals(quartzConfig.department) && this.domain.equals(quartzConfig.domain);
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode(enabled) * 31 (1231 or 1237 times 31), mixes in workspace
        // and then department with multiplier 31, and finally adds domain's hash. Objects that are
        // equal by the method above therefore hash alike.
        int hash = ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixString(Boolean.hashCode(this.enabled) * 31, 31, this.workspace), 31, this.department);
        String str = this.domain;
        return hash + str.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QuartzConfig(enabled=");
        sb.append(this.enabled);
        sb.append(", workspace=");
        sb.append(this.workspace);
        sb.append(", department=");
        return ListUtil.appendToString(sb, this.department, ", domain=", this.domain, ")");
    }
}
