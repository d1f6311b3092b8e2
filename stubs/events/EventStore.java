// Stand-in for the transport runtime's EventStore (datatransport is not on the class path).
package events;

/**
 * Where the transport keeps its events.
 */
public class EventStore {
}
