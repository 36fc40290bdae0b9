package unnamed;

/**
 * What the dashboard menu's help-centre item hands the help desk's initialiser along with the
 * application; the initialiser reads nothing from it.
 */
public final class DeskInitCallback {
}
