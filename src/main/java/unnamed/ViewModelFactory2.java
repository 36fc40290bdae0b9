/*
 * Creates view models by kind: 0 instantiates the requested class through ViewModelCreators, 1
 * returns a new z built with true, and any other kind returns a new BodyHandler whatever class is
 * asked for.
 */
package unnamed;

public final class ViewModelFactory2 implements ViewModelFactory {
    /**
     * The shared DEFAULT instance uses kind 0, the path that builds the requested class.
     */
    public static final ViewModelFactory2 DEFAULT = new ViewModelFactory2(0);

    public final int kind;

    public ViewModelFactory2(int aKind) {
        this.kind = aKind;
    }

    @Override
    public final ViewModelBase create(Class aCls) {
        int kind = this.kind;
        if (kind == 0) {
            // getClass throws NullPointerException on a null class before any creation is
            // attempted.
            aCls.getClass();
            return ViewModelCreators.newInstance(aCls);
        } else if (kind == 1) {
            return new androidx.fragment.app.z(true);
        } else {
            return new BodyHandler();
        }
    }
}
