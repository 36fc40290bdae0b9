/*
 * Declaration that also exposes a filter holder, a policy type and a read-only flag.
 */
package unnamed;

public interface PageState extends Declaration {
    ValueParameterHolder getFilter();

    TypeRef getPolicy();

    boolean isReadOnly();
}
