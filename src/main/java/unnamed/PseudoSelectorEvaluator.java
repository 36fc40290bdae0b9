/*
 * Evaluates CSS-style selector tests on HTML element trees, with the test chosen by the type code.
 * The toString texts name the tests: *, :empty, :first-child, :last-child, :only-child,
 * :only-of-type, :root, :scope and the > combinator; type 8 matches a fixed header id. b checks
 * the second element against the first, which acts as the root or context. f overrides the base
 * check only for type 10. a reports 10 or 1 for some types and the base value otherwise.
 */
package unnamed;

public final class PseudoSelectorEvaluator extends xt5 {

    public final int type;

    public PseudoSelectorEvaluator(int i) {

        this.type = i;

    }

    @Override

    public int a() {

        // Type 0 returns 10; types 6, 7, 9 and 10 return 1; every other type returns the base
        // value.
        switch (this.type) {

            case 0:

                return 10;

            case 6:

            case 7:

            case 9:

            case 10:

                return 1;

            default:

                return super.a();

        }

    }

    @Override

    public final boolean b(xi5 htmlElement, xi5 htmlElement2) {

        boolean z = true;

        // The inherited flag a changes how types 8 and 9 resolve their comparison.
        boolean z2 = this.a;

        switch (this.type) {

            case 0:

                return true;

            case 1: {

                // Walks the child nodes from B() along G(). An evf node passes only while r6f.f
                // accepts its W(), nodes of type hb3, nlc and i55 are skipped, and any other node
                // fails. An element with no children passes.
                z6b node = htmlElement2.B();

                while (node != null) {

                    if (node instanceof evf) {

                        if (!r6f.f(((evf) node).W())) {

                            z = false;

                            break;

                        }

                    } else if (!(node instanceof hb3) && !(node instanceof nlc) && !(node instanceof i55)) {

                        z = false;

                        break;

                    }

                    node = node.G();

                }

                return z;

            }

            case 2: {

                xi5 parent = htmlElement2.a;

                // A missing parent or an e55 parent makes the test false, so the element directly
                // under an e55 never passes.
                if (parent == null || (parent instanceof e55)) {

                    return false;

                }

                return htmlElement2 == parent.i0();

            }

            case 3: {

                xi5 parent = htmlElement2.a;

                if (parent == null || (parent instanceof e55)) {

                    return false;

                }

                xi5 lastElement = null;

                // Scans the children backwards and skips nodes that are not elements; for example,
                // children [element X, text] make X the last element.
                int size = parent.e.size() - 1;

                while (size >= 0) {

                    z6b child = (z6b) parent.e.get(size);

                    if (!(child instanceof xi5)) {

                        size--;

                    } else {

                        lastElement = (xi5) child;

                        break;

                    }

                }

                return htmlElement2 == lastElement;

            }

            case 4: {

                xi5 parent = htmlElement2.a;

                if (parent == null || (parent instanceof e55)) {

                    return false;

                }

                // Passes when v0() returns an empty collection.
                return htmlElement2.v0().isEmpty();

            }

            case 5: {

                xi5 parent = htmlElement2.a;

                if (parent == null || (parent instanceof e55)) {

                    return false;

                }

                int count = 0;

                // Counts siblings from i0() along F() for which h(element, sibling) holds, and
                // stops as soon as the count exceeds one; only a count of exactly one passes.
                for (z6b sibling = parent.i0(); sibling != null; sibling = sibling.F()) {

                    if (h(htmlElement2, sibling)) {

                        count++;

                    }

                    if (count > 1) {

                        break;

                    }

                }

                return count == 1;

            }

            case 6: {

                // Climbs the parent links a to the top; if the top is an e55, its i0() is compared
                // instead.
                xi5 root = htmlElement;

                while (root.a != null) {

                    root = root.a;

                }

                return htmlElement2 == (root instanceof e55 ? root.i0() : root);

            }

            case 7:

                // Compares with the context element, or with its i0() when the context is an e55.
                return htmlElement2 == (htmlElement instanceof e55 ? htmlElement.i0() : htmlElement);

            case 8: {

                String id;

                // With flag a set, the id is read through ContextHolder against a resolved
                // context; otherwise it comes from the attribute map, or is empty when there is
                // none.
                if (z2) {

                    id = ContextHolder.getAttribute(htmlElement2, "id", ContextHolder.resolveContext(htmlElement, htmlElement2));

                } else {

                    o21 attributes = htmlElement2.f;

                    id = attributes != null ? attributes.o("id") : "";

                }

                // Only an id exactly equal to zc-htmlpage-header matches.
                return "zc-htmlpage-header".equals(id);

            }

            case 9:

                // Unwraps an e55 context to its i0() only when flag a is set; otherwise the
                // context itself is compared.
                return (z2 && htmlElement instanceof e55 ? htmlElement.i0() : htmlElement) == htmlElement2;

            default:

                return false;

        }

    }

    @Override

    public boolean f(xi5 htmlElement, z6b htmlAttributeNode, xi5 htmlElement2) {

        switch (this.type) {

            case 0:

            case 1:

            case 2:

            case 3:

            case 4:

            case 5:

            case 6:

            case 7:

            case 8:

            case 9:

            default:

                return super.f(htmlElement, htmlAttributeNode, htmlElement2);

            case 10:

                // Type 10 passes only when the node is the same object as the second element.
                return htmlAttributeNode == htmlElement2;

        }

    }

    @Override

    public String toString() {

        // Types 9 and 10 both print as >, while type 8 uses the base text.
        switch (this.type) {

            case 0:

                return "*";

            case 1:

                return ":empty";

            case 2:

                return ":first-child";

            case 3:

                return ":last-child";

            case 4:

                return ":only-child";

            case 5:

                return ":only-of-type";

            case 6:

                return ":root";

            case 7:

                return ":scope";

            case 8:

            default:

                return super.toString();

            case 9:

            case 10:

                return ">";

        }

    }

}
