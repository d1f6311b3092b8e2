// Stand-in for the measurement connector's AnalyticsConnector interface.
package app.analytics2;

/**
 * Forwards analytics events.
 */
public interface AnalyticsConnector {
}
