/*
 * Composes one layout node per span range, and each range's callback fills its node with the part
 * of the annotated string that the range covers. DefaultLocalValues pairs two empty lists.
 * renderTextSpans opens a restart group and records whether each argument changed. It skips its
 * body when neither changed and registers StyledTextRendererUpdate so the group can run again with
 * the same arguments.
 */
package unnamed;

import java.util.List;

public abstract class StyledTextRenderer {
    public static final Pair3 DefaultLocalValues;

    static {
        EmptyList emptyList = EmptyList.INSTANCE;
        DefaultLocalValues = new Pair3(emptyList, emptyList);
    }

    public static final void renderTextSpans(AnnotatedString annotatedString, List spanList, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1794596951);
        int dirty;
        // Unless the caller already supplied the first argument's state in the bits under mask 6,
        // the composer is asked: 4 means changed, 2 unchanged.
        if ((i & 6) == 0) {
            dirty = (composerImpl.changedInstance(annotatedString) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // Same for spanList in the bits under mask 0x30: 32 means changed, 16 unchanged.
        if ((i & 0x30) == 0) {
            dirty |= composerImpl.changed(spanList) ? 32 : 16;
        }
        // With both arguments unchanged and bit 0 clear, dirty & 0x13 is 2|16 = 18, so the body
        // may be skipped; a 4 or a 32 in dirty makes the test true.
        if (!composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composerImpl.skipToGroupEnd();
        } else {
            int size = spanList.size();
            for (int i2 = 0; i2 < size; i2++) {
                Range2 range = (Range2) spanList.get(i2);
                TriArgCallback triArgCallback = (TriArgCallback) range.item;
                int i3 = range.start;
                int i4 = range.end;
                // The measure policy is stored in this slot on first composition; later passes
                // read back the same SpacerMeasurePolicies.Default.
                Object rememberedValue = composerImpl.rememberedValue();
                if (rememberedValue == ComposerCompanion.INSTANCE) {
                    rememberedValue = SpacerMeasurePolicies.Default;
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                MeasurePolicy measurePolicy = (MeasurePolicy) rememberedValue;
                int currentCompoundKeyHash = Long.hashCode(composerImpl.currentCompoundKeyHash);
                PersistentMap rememberCompositionContext = composerImpl.currentCompositionLocalMap();
                Modifier modifier = ComposeUtils.materialize(composerImpl, ModifierCompanion.INSTANCE);
                composerImpl.startReusableNode();
                // A new node is created while inserting, otherwise the existing one is reused, and
                // the setters below then write its policy, locals, key hash and modifier.
                if (composerImpl.inserting) {
                    composerImpl.createNode(ComposeConstants.nodeConstructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeSetter.setProperty(composerImpl, NodeUpdaters.setMeasurePolicy, measurePolicy);
                ComposeNodeSetter.setProperty(composerImpl, NodeUpdaters.setCompositionLocalMap, rememberCompositionContext);
                Integer keyHash = currentCompoundKeyHash;
                ComposeNodeSetter.setProperty(composerImpl, NodeUpdaters.setCompositeKeyHash, keyHash);
                ComposeNodeSetter.finishKeyHash(composerImpl);
                ComposeNodeSetter.setProperty(composerImpl, NodeUpdaters.setModifier, modifier);
                // The callback receives only the text between the range's start and end, e.g.
                // range 0..5 of "Hello world" yields "Hello".
                triArgCallback.invoke(annotatedString.subSequence(i3, i4).text, composerImpl, 0);
                composerImpl.endSection(true);
            }
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Keeps both arguments and the incoming flags in the scope so this group can be run
            // again with them.
            endRestartGroup.updateBlock = new StyledTextRendererUpdate(annotatedString, spanList, i, 4);
        }
    }
}
