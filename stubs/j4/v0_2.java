// Stand-in for the measurement library's persisted session settings (compiled as j4.v0_2).
package j4;

/**
 * Session settings: x the start-new-session flag, B the last activity time, C the session id and H
 * the first-open referrer.
 */
public class v0_2 {
    public final Pref x = new Pref();
    public final Pref B = new Pref();
    public final Pref C = new Pref();
    public final Pref H = new Pref();
    public long sessionTimeoutMillis = 1800000L;

    public boolean r(long now) {
        return now - B.value >= sessionTimeoutMillis;
    }

    /**
     * One stored setting: a flag, a number or a text.
     */
    public static class Pref {
        public boolean flag;
        public long value;
        public String text;

        public void a(boolean flag) {
            this.flag = flag;
        }

        public boolean b() {
            return flag;
        }

        public void b(long value) {
            this.value = value;
        }

        public String r() {
            return text;
        }
    }
}
