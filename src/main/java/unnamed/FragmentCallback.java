/*
 * A callback bound to a search fragment, where kind picks one of two actions; both actions return
 * UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.NewThemeSearchFragment;

public final class FragmentCallback implements UnaryFunction {
    public final int kind;
    public final NewThemeSearchFragment fragment;

    public FragmentCallback(NewThemeSearchFragment searchFragment, int type) {
        this.kind = type;
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        int type = this.kind;

        UnitValue result = UnitValue.INSTANCE;
        NewThemeSearchFragment frag = this.fragment;
        switch (type) {
            // Kind 0 receives a FocusState and copies whether it is active into the fragment's
            // focusRequested flag.
            case 0:
            FocusState state = (FocusState) p1;
            frag.focusRequested = state.isActive();
            break;
            // Any other kind needs an argument that is both a ScaleScope and a Scalable. It sets
            // the elevation to the density value, calls shouldBuildRules, then sets the shape to a
            // rounded corner of radius 100.
            default:
            ScaleScope arg = (ScaleScope) p1;
            Scalable parentScalable = (Scalable) arg;
            float ratio = parentScalable.densitySource.getDensity() * 1.0f;
            parentScalable.setElevation(ratio);
            frag.shouldBuildRules();
            parentScalable.setShape(CornerRadius.rounded(100.0f));
            break;
        }
        return result;
    }
}
