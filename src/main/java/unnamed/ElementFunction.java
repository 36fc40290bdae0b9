/*
 * Applies one of several conversions, chosen by a kind code. These include a checked cast to
 * HtmlElement, a read-only list view, text extraction from a tree node, HTML serialisation,
 * draining a writer's buffer into a String, and factories for new weak-keyed maps, hash maps and
 * lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.Function;

public final class ElementFunction implements Function {
   public final int kind;

   public ElementFunction(int kind) {
      this.kind = kind;
   }

   public final Object apply(Object input) {
      switch (this.kind) {
         case 0:
            return HtmlElement.class.cast((TreeNode)input);
         case 1:
            // Returns a read-only view rather than a copy, so later changes to the source list
            // still show through it.
            return Collections.unmodifiableList((List)input);
         case 2:
            TreeNode node = (TreeNode)input;
            if (node instanceof ValueNode) {
               return ((ValueNode)node).getText();
            } else {
               // Text nodes give their text, a br element gives a newline, and any other node
               // contributes nothing.
               return node.nameIs("br") ? "\n" : "";
            }
         case 3:
            return ((TreeNode)input).toHtml();
         case 4:
            IndentedWriter writer = (IndentedWriter)input;
            String text = TextBuffers.toStringAndRelease(writer.buffer);
            // The buffer reference is cleared after being released, so the writer does not keep a
            // buffer it has already handed back.
            writer.buffer = null;
            return text;
         case 5:
            return new WeakHashMap<>();
         case 6:
            return new HashMap<>();
         default:
            // Kind 7 and any other unlisted kind create a new empty ArrayList.
            return new ArrayList<>();
      }
   }
}
