/*
 * A ShaderBase pattern source whose kind is always the string "view".
 */
package unnamed;

public final class ViewTarget extends ShaderBase implements PatternSource {

    @Override
    public final String getKind() {
        return "view";
    }

}
