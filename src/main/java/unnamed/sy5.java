/*
 * Interface whose e and l have empty default bodies; implementers must supply every other method.
 */
package unnamed;

public interface sy5 {
    void c();

    void d(float speed);

    void i();

    default void e() {
    }

    default void l() {
    }

    int b(int index);

    int f(int index);

    int j();

    int length();

    void h(boolean enabled);

    ix6 k();

    jag g();

    ix6 a(int index);
}
