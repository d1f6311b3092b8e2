// Stand-in for the measurement connector's client holder (compiled as app.ui2.r1_2).
package app.ui2;

/**
 * Holds the measurement client.
 */
public class r1_2 {
    public final Object o;

    public r1_2(Object client) {
        this.o = client;
    }
}
