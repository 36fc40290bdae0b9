/*
 * Interface combining yt8 and a27, with the accessors b() and get().
 */
package unnamed;

public interface mt8 extends yt8, a27 {

    ot8 b();

    Object get();

}
