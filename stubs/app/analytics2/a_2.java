// Stand-in for the measurement connector's AnalyticsConnector interface (compiled as app.analytics2.a_2).
package app.analytics2;

/**
 * Forwards analytics events.
 */
public interface a_2 {
}
