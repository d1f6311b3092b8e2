// Stand-in for a dagger instance provider (compiled as c.a_2): it holds one object.
package c;

/**
 * Holds one instance, here the application context.
 */
public class a_2 {
    public final Object n;

    public a_2(Object n) {
        this.n = n;
    }
}
