// Stand-in for the transport runtime's WorkScheduler (datatransport is not on the class path).
package jobs;

/**
 * Schedules the transport's uploads.
 */
public class Scheduler {
}
