/*
 * Gives an enum-like value its integer number through getNumber.
 */
package unnamed;

public interface NumberedEnum
{
    int getNumber();
}
