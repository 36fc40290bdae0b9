/*
 * Wraps a Sentinel2 scope and narrows it to classifiers. Name sets are forwarded unchanged. Single
 * lookups keep only bha or fx4 results. Descriptor listings ask the delegate with a filter cut
 * down to the classifier kinds, then keep only x33 items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class ClassesFromScope extends AbstractMemberScope {
    public final Sentinel2 delegate;

    public ClassesFromScope(Sentinel2 sentinel2) {
        super();
        // Calling getClass on the argument fails fast with a NullPointerException when the
        // delegate is null.
        sentinel2.getClass();
        this.delegate = sentinel2;
    }

    @Override
    public final Set getClassifierNames() {
        return this.delegate.getClassifierNames();
    }

    @Override
    public final ClassDeclaration getContributedClassifier(Surface2 name, n6b location) {
        name.getClass();
        location.getClass();
        ClassDeclaration contributedClassifier = this.delegate.getContributedClassifier(name, location);
        if (contributedClassifier != null) {
            // A bha result is returned first and an fx4 second; any other classifier from the
            // delegate ends as null.
            bha classifier = contributedClassifier instanceof bha ? (bha) contributedClassifier : null;
            if (classifier != null) {
                return classifier;
            }
            if (contributedClassifier instanceof fx4) {
                return (fx4) contributedClassifier;
            }
        }
        return null;
    }

    @Override
    public final Set getFunctionNames() {
        return this.delegate.getFunctionNames();
    }

    @Override
    public final Set getVariableNames() {
        return this.delegate.getVariableNames();
    }

    @Override
    public final Collection getContributedDescriptors(KindFilter ov, c27 c) {
        ov.getClass();
        // Keeps only the classifier bits of the requested mask and carries over the same excludes;
        // a request with no classifier bits gives 0.
        int mask = KindFilter.CLASSIFIERS_MASK & ov.kindMask;
        KindFilter restrictedToKinds;
        if (mask == 0) {
            restrictedToKinds = null;
        } else {
            restrictedToKinds = new KindFilter(mask, ov.excludes);
        }
        if (restrictedToKinds == null) {
            // With no classifier kinds left, the delegate is never asked and tl5.a is returned
            // instead.
            return tl5.a;
        }
        Iterable contributedDescriptors = (Iterable) this.delegate.getContributedDescriptors(restrictedToKinds, c);
        ArrayList arrayList = new ArrayList();
        // The delegate's result is filtered again, so only x33 instances are copied into the new
        // list.
        for (Object descriptor : contributedDescriptors) {
            if (descriptor instanceof x33) {
                arrayList.add(descriptor);
            }
        }
        return arrayList;
    }

    @Override
    public final String toString() {
        return "Classes from " + this.delegate;
    }
}
