// Stand-in for the measurement library's session tracker (compiled as j4.f3_2).
package j4;

import java.util.ArrayList;

/**
 * Session tracker of one client: its settings, its log and its event logger.
 */
public class f3_2 {
    public final Object n;
    public final v0_2 settings = new v0_2();
    public final Log log = new Log();
    public final b2_2 logger;

    public f3_2(k1_2 client) {
        this.n = client;
        this.logger = new b2_2(client);
    }

    public void l() {
    }

    public void t() {
    }

    public v0_2 j() {
        return settings;
    }

    public Log e() {
        return log;
    }

    public b2_2 m() {
        return logger;
    }

    /**
     * Keeps the logged lines.
     */
    public static class Log {
        public final Log A = this;
        public final ArrayList<String> lines = new ArrayList<>();

        public void c(String message) {
            lines.add(message);
        }

        public void b(Object value, String message) {
            lines.add(message + ": " + value);
        }
    }
}
