/*
 * Marks a declaration node that can report its type parameters as a list.
 */
package unnamed;

import java.util.ArrayList;

public interface TypeParameterized extends DeclarationNode {
    public ArrayList getTypeParameters();
}
