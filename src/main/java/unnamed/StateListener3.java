/*
 * Callback pair with begin and end, taking no arguments and returning nothing.
 */
package unnamed;

public abstract interface StateListener3
{
  public abstract void begin();
  
  public abstract void end();
}
