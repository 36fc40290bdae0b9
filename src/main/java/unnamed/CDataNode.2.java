/*
 * Text node that writes its content between CDATA markers and reports "#cdata" as its name. Its
 * three clone methods each return the superclass cloneNode result cast back to CDataNode.
 */
package unnamed;

public final class CDataNode extends ValueNode {
   public CDataNode(String content) {
      super(content);
   }

   @Override
   public final String nodeName() {
      return "#cdata";
   }

   @Override
   public final void outerHtmlHead(HtmlAppender appender, OutputSettings settings) {
      appender.append("<![CDATA[").append(this.getContent()).append("]]>");
   }

   @Override
   public final ValueNode cloneNode() {
      return (CDataNode)super.cloneNode();
   }

   @Override
   public final Object clone() {
      return (CDataNode)super.cloneNode();
   }

   @Override
   public final HtmlAttributeNode cloneAsNode() {
      return (CDataNode)super.cloneNode();
   }
}
