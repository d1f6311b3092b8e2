// Stand-in for the measurement connector's client holder.
package app.ui2;

/**
 * Holds the measurement client.
 */
public class AppMeasurementSdk {
    public final Object client;

    public AppMeasurementSdk(Object client) {
        this.client = client;
    }
}
