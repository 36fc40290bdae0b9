/*
 * Rule, applied in both directions, that judges two members by name and by
 * AbstractSuspendTask.isStaticMember; members that are not both named, or whose names differ, give
 * UNKNOWN.
 */
package unnamed;

public final class OverridabilityChecker2 implements OverridabilityRule {
    @Override
    public final RuleContract getSupportedDirections() {
        return RuleContract.BOTH;
    }

    @Override
    public final OverrideResult getOverridability(FlexibleTypeMarker superMember, FlexibleTypeMarker subMember, ValueParameterHolder owner) {
        // getClass makes a null member throw NullPointerException.
        superMember.getClass();
        subMember.getClass();
        if ((subMember instanceof NamedDescriptor) && (superMember instanceof NamedDescriptor)) {
            NamedDescriptor subNamed = (NamedDescriptor) subMember;
            NameHolder name = subNamed.getName();
            NamedDescriptor superNamed = (NamedDescriptor) superMember;
            if (!MediaUtils2.areEqual(name, superNamed.getName())) {
                return OverrideResult.UNKNOWN;
            }
            // With equal names, both static gives OVERRIDABLE, exactly one static gives
            // INCOMPATIBLE, and neither static gives UNKNOWN.
            if (AbstractSuspendTask.isStaticMember(subNamed) && AbstractSuspendTask.isStaticMember(superNamed)) {
                return OverrideResult.OVERRIDABLE;
            }
            if (AbstractSuspendTask.isStaticMember(subNamed) || AbstractSuspendTask.isStaticMember(superNamed)) {
                return OverrideResult.INCOMPATIBLE;
            }
            return OverrideResult.UNKNOWN;
        }
        return OverrideResult.UNKNOWN;
    }
}
