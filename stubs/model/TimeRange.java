// Stand-in for the transport runtime's TimeRange model class (only its class literal is used).
package model;

/**
 * A TimeRange of the transport's client metrics.
 */
public class TimeRange {
}
