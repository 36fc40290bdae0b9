/*
 * One class with three behaviors chosen by kind, each pairing a holder that collects a result with
 * an argument used to find it. accepts and onEvent fill the holder, and currentValue reads it;
 * accepts returns true only while no result has been found. Kind 0 keeps a boolean flag set by a
 * predicate, and kind 1 keeps the first TypeSubstitution that a predicate accepts. Any other kind
 * records a callable's member status from the MemberLists sets.
 */
package unnamed;

import java.io.Serializable;

public final class MemberVisibilityFilter extends MediaUtils2 {
    public final int kind;
    public final Object argument;
    public final Serializable holder;

    /**
     * Always builds kind 1: the holder receives the first matching substitution, and the predicate
     * is its test.
     */
    public MemberVisibilityFilter(ResultHolder2 holder, UnaryFunction predicate) {
        this.kind = 1;
        this.holder = holder;
        this.argument = predicate;
    }

    @Override
    public final Object currentValue() {
        int kind = this.kind;
        Serializable holder = this.holder;
        switch (kind) {
            case 0:
                // The kind 0 holder is a one-element boolean array.
                return Boolean.valueOf(((boolean[]) holder)[0]);
            case 1:
                return (TypeSubstitution) ((ResultHolder2) holder).value;
            default:
                ResultHolder2 r = (ResultHolder2) holder;
                MemberStatus value = (MemberStatus) r.value;
                // No recorded status means none of the four lists has matched yet; that case is
                // reported as NOT_CONSIDERED.
                if (value == null) {
                    return MemberStatus.NOT_CONSIDERED;
                }
                return value;
        }
    }

    @Override
    public void onEvent(Object element) {
        int kind = this.kind;
        Object argument = this.argument;
        Serializable holder = this.holder;
        switch (kind) {
            case 1:
                TypeSubstitution substitution = (TypeSubstitution) element;
                substitution.getClass();
                ResultHolder2 resultHolder = (ResultHolder2) holder;
                // Keeps only the first match: once value is set, later substitutions are not
                // tested.
                if (resultHolder.value == null && ((Boolean) ((UnaryFunction) argument).invoke(substitution)).booleanValue()) {
                    resultHolder.value = substitution;
                    return;
                }
                return;
            // Any kind other than 1 ignores events.
            default:
                return;
        }
    }

    @Override
    public final boolean accepts(Object element) {
        switch (kind) {
            case 0:
                boolean[] result = (boolean[]) this.holder;
                // The predicate runs on every call, but the flag never clears, so after the first
                // match this returns false for all later elements.
                if (((Boolean) ((UnaryFunction) argument).invoke(element)).booleanValue()) {
                    result[0] = true;
                }
                return !result[0];
            case 1:
                TypeSubstitution sub = (TypeSubstitution) element;
                ResultHolder2 holderTS = (ResultHolder2) this.holder;
                sub.getClass();
                // Kind 1 stops accepting as soon as onEvent has stored a substitution.
                return holderTS.value == null;
            default:
                ValueParameterHolder callable = (ValueParameterHolder) element;
                ResultHolder2 holderStatus = (ResultHolder2) this.holder;
                callable.getClass();
                String simple = (String) this.argument;
                String kotlinIdPrefix = ClassMapper.prefix;
                PlatformClassId classId = ClassMapper.mapToPlatform(DescriptorUtils.getFqName(callable).value);
                // Uses the platform class name when ClassMapper maps the callable's FqName, and
                // DescriptorNames.describe otherwise; the simple name is then appended after a
                // dot, as in "Foo.bar".
                String fqName = classId != null ? ClassNames.internalNameOf(classId) : DescriptorNames.describe(callable, ReportSyncHelper.DEFAULT);
                String represented = fqName + "." + simple;
                // The lists are checked in this order, so a name in both hiddenMethods and
                // visibleMethods is HIDDEN. A later matching call overwrites an earlier status.
                if (MemberLists.hiddenMethods.contains(represented)) {
                    holderStatus.value = MemberStatus.HIDDEN;
                } else if (MemberLists.visibleMethods.contains(represented)) {
                    holderStatus.value = MemberStatus.VISIBLE;
                } else if (MemberLists.deprecatedListMethods.contains(represented)) {
                    holderStatus.value = MemberStatus.DEPRECATED_LIST_METHODS;
                } else if (MemberLists.dropMethods.contains(represented)) {
                    holderStatus.value = MemberStatus.DROP;
                }
                return holderStatus.value == null;
        }
    }

    public MemberVisibilityFilter(Object argument, Serializable holder, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.holder = holder;
    }
}
