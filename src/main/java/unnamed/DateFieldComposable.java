/*
 * Adapts a node's optional content lambda to a five-argument call taking a date, two integers, a
 * composer and a change mask. When content is set it is forwarded inside a replace group; when it
 * is null an empty group is opened and closed. The two cases differ only in their group keys.
 */
package unnamed;

import java.util.Date;

public final class DateFieldComposable implements QuintFunction {
   public final DrawingNode node;
   public final int caseIndex;

   public DateFieldComposable(final DrawingNode node, int caseIndex) {
      this.node = node;
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object apply(Object dateArg, Object firstArg, Object secondArg, Object composerArg, Object changedArg) {
      Date it = (Date) dateArg;
      Integer newState = (Integer) firstArg;
      Integer totalHeight = (Integer) secondArg;
      Composer composer = (Composer) composerArg;
      // This value is the change mask passed in by the caller, not a size.
      int backgroundPadding = (Integer) changedArg;
      DrawingNode elementNodeType;
      ComposableLambda3 content;
      switch (caseIndex) {
         case 0: {
            elementNodeType = this.node;
            content = elementNodeType.content;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each branch opens a group with a different key, so switching between null and
            // non-null content replaces the group rather than reusing its slots.
            if (content == null) {
               composerImpl.startReplaceGroup(446347866);
            } else {
               composerImpl.startReplaceGroup(845682311);
               // Masking with 0x3fe keeps bits 1 to 9 and clears bit 0 and everything above bit 9,
               // for example 7 becomes 6 and 0x401 becomes 0.
               content.invoke(it, newState, totalHeight, composerImpl, backgroundPadding & 0x3fe);
            }

            composerImpl.end(false);
            return UnitValue.INSTANCE;
         }
         default: {
            elementNodeType = this.node;
            content = elementNodeType.content;
            if (content == null) {
               ComposerImpl composerImpl = (ComposerImpl) composer;
               composerImpl.startReplaceGroup(1361912737);
               composerImpl.end(false);
            } else {
               ComposerImpl composerImpl = (ComposerImpl) composer;
               composerImpl.startReplaceGroup(-925898656);
               content.invoke(it, newState, totalHeight, composerImpl, backgroundPadding & 0x3fe);
               composerImpl.end(false);
            }

            return UnitValue.INSTANCE;
         }
      }
   }
}
