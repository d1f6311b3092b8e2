// Stand-in for the measurement library's session tracker.
package measurement;

import java.util.ArrayList;

/**
 * Session tracker of one client: its settings, its log and its event logger.
 */
public class SessionTracker {
    public final Object client;
    public final SessionSettings settings = new SessionSettings();
    public final Log log = new Log();
    public final EventLogger logger;

    public SessionTracker(MeasurementClient client) {
        this.client = client;
        this.logger = new EventLogger(client);
    }

    public void l() {
    }

    public void t() {
    }

    public SessionSettings getSettings() {
        return settings;
    }

    public Log getLog() {
        return log;
    }

    public EventLogger getLogger() {
        return logger;
    }

    /**
     * Keeps the logged lines.
     */
    public static class Log {
        public final Log A = this;
        public final ArrayList<String> lines = new ArrayList<>();

        public void log(String message) {
            lines.add(message);
        }

        public void log(Object value, String message) {
            lines.add(message + ": " + value);
        }
    }
}
