/*
 * Abstract subclass of EffectBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractEffectHolder extends EffectBase {
}
