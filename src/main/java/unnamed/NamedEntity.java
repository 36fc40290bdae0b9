/*
 * A marker subtype of BaseEntity that adds no members.
 */
package unnamed;

public interface NamedEntity extends BaseEntity {
}
