/*
 * Lookup contract returning the EnumEntry that matches a given integer number.
 */
package unnamed;

public interface EnumValueResolver {
    EnumEntry findValueByNumber(int number);
}
