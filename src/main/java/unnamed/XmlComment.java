/*
 * XML comment node whose toString places text between the <!-- and --> markers exactly as given.
 */
package unnamed;

/**
 * <!--...-->
 */
public final class XmlComment extends XmlNode {
    public String text;

    @Override
    public final String toString() {
        return BuilderUtils.appendAndToString(new StringBuilder("<!--"), this.text, "-->");
    }

}
