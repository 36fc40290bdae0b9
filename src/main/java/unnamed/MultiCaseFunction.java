/*
 * A two-argument function whose behaviour is chosen by an integer kind fixed at construction.
 * Shared instances cover kinds 0 to 4, and the two-argument constructor makes kind 5, which takes
 * the default branch. Every case casts its arguments, so passing types that do not match the kind
 * throws ClassCastException.
 */
package unnamed;

import android.content.res.Configuration;

public final class MultiCaseFunction implements TwoArgFunction {
    public static final MultiCaseFunction SECONDARY_LOOKUP = new MultiCaseFunction(0);
    public static final MultiCaseFunction PRIMARY_LOOKUP = new MultiCaseFunction(1);
    public static final MultiCaseFunction ALWAYS_FALSE = new MultiCaseFunction(2);
    public static final MultiCaseFunction COLOR_TO_ARGB = new MultiCaseFunction(3);
    public static final MultiCaseFunction MERGE_ACTIONS = new MultiCaseFunction(4);
    public final int kind;

    /**
     * Both arguments are ignored; this constructor only selects kind 5.
     */
    public MultiCaseFunction(FunctionOwner functionOwner, UnaryFunction unaryFunction) {
        this(5);
    }

    public MultiCaseFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            // Kinds 0 and 1 look the signature up in the secondary or the primary map and return
            // null when the key is absent.
            case 0: {
                MapHolder mapHolder = (MapHolder) p1;
                MemberSignature memberSignature = (MemberSignature) p2;
                return mapHolder.secondaryMap.get(memberSignature);
            }
            case 1: {
                MapHolder mapHolder2 = (MapHolder) p1;
                MemberSignature memberSignature2 = (MemberSignature) p2;
                return mapHolder2.primaryMap.get(memberSignature2);
            }
            case 2: {
                PairArg first = (PairArg) p1;
                PairArg pairArg = (PairArg) p2;
                return Boolean.valueOf(false);
            }
            // Returns a mixed type: Boolean.FALSE when the value is 16, otherwise the ARGB
            // Integer, so callers must check the type of the result.
            case 3: {
                ResultHolder4 holder = (ResultHolder4) p1;
                long l = ((Color2) p2).value;
                return l == 16L ? (Object) Boolean.FALSE : Integer.valueOf(ColorUtils.toArgb(l));
            }
            // Merges the two pairs field by field: each field comes from acc when acc and that
            // field are not null, otherwise from incoming. For example, acc (null, A) with
            // incoming (L, B) gives (L, A).
            case 4: {
                Pair2 acc = (Pair2) p1;
                Pair2 incoming = (Pair2) p2;
                String label;
                if (acc == null || (label = acc.label) == null) {
                    label = incoming.label;
                }
                ActionFunction action;
                if (acc == null || (action = acc.action) == null) {
                    action = incoming.action;
                }
                return new Pair2(label, action);
            }
            default: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                ComposerImpl $composerImpl;
                // When ($changed & 3) is 2 and the composer can skip, the group is skipped.
                // Otherwise the density and screen width locals are read between startGroup and
                // endGroup. Both paths return UnitValue.INSTANCE.
                if (($changed & 3) == 2 && ($composerImpl = (ComposerImpl) $composer).canSkip()) {
                    $composerImpl.skipCurrentGroup();
                } else {
                    ComposerImpl $composer2 = (ComposerImpl) $composer;
                    $composer2.startGroup(38220471);
                    DensityConverter density = (DensityConverter) $composer2.readLocal(UiCompositionLocals.localDensity);
                    int screenWidthDp = ((Configuration) $composer2.readLocal(CompositionLocals.localConfiguration)).screenWidthDp;
                    $composer2.endGroup(false);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
