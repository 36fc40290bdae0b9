/*
 * Maps an enter/exit phase to a boxed Float: kind 0 gives alpha, and every other kind gives scale.
 * Visible yields 1. PreEnter takes the enter transition's fade alpha or scale, and falls back to
 * 1. PostExit takes the exit transition's value and falls back to the LayerDefaults default. Any
 * other phase goes to ErrorLogger.unreachable, and the method returns null.
 */
package unnamed;

public final class VisibilityAlphaLambda extends AbstractFunctionBase implements UnaryFunction {
    public final int kind;
    public final EnterTransitionSpec enterTransition;
    public final ExitTransitionSpec exitTransition;
    public final LayerDefaults defaults;

    public VisibilityAlphaLambda(EnterTransitionSpec enterTransition, ExitTransitionSpec exitTransition, LayerDefaults defaults, int kind) {
        super(1);
        this.kind = kind;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj) {
        Float result = null;
        // 1 is kept for Visible and for PreEnter when no spec is set.
        float value = 1.0F;

        switch (this.kind) {
            case 0:
                {
                    // Alpha for the target state
                    EnterExitPhase targetState = (EnterExitPhase) obj;
                    switch (targetState) {
                        case Visible:
                            break;
                        case PreEnter:
                            {
                                // A missing enter fade leaves 1, while a missing exit fade uses
                                // the default instead.
                                FadeSpec fade = this.enterTransition.data.fade;
                                if (fade != null) {
                                    value = fade.alpha;
                                }
                                break;
                            }
                        case PostExit:
                            {
                                FadeSpec fade = this.exitTransition.data.fade;
                                if (fade != null) {
                                    value = fade.alpha;
                                    break;
                                }
                                // Reached only when the exit transition has no fade.
                                value = this.defaults.defaultAlpha;
                                break;
                            }
                        default:
                            // Returns null, skipping the boxing below.
                            ErrorLogger.unreachable();
                            return result;
                    }
                    // Boxes whichever value the phase selected.
                    result = value;
                    return result;
                }
            default:
                {
                    // Scale for the target state
                    EnterExitPhase targetState2 = (EnterExitPhase) obj;
                    switch (targetState2) {
                        case Visible:
                            break;
                        case PreEnter:
                            {
                                // A missing enter scale leaves 1.
                                ScaleSpec scale = this.enterTransition.data.scale;
                                if (scale != null) {
                                    value = scale.scale;
                                }
                                break;
                            }
                        case PostExit:
                            {
                                ScaleSpec scale = this.exitTransition.data.scale;
                                if (scale != null) {
                                    value = scale.scale;
                                    break;
                                }
                                // Reached only when the exit transition has no scale.
                                value = this.defaults.defaultScale;
                                break;
                            }
                        default:
                            ErrorLogger.unreachable();
                            return result;
                    }
                    result = value;
                    return result;
                }
        }
    }
}
