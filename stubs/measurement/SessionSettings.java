// Stand-in for the measurement library's persisted session settings.
package measurement;

/**
 * Session settings: the start-new-session flag, the last activity time, the session id and the
 * first-open referrer.
 */
public class SessionSettings {
    public final Pref startNewSession = new Pref();
    public final Pref lastActivityTime = new Pref();
    public final Pref sessionId = new Pref();
    public final Pref firstOpenReferrer = new Pref();
    public long sessionTimeoutMillis = 1800000L;

    public boolean isSessionTimedOut(long now) {
        return now - lastActivityTime.value >= sessionTimeoutMillis;
    }

    /**
     * One stored setting: a flag, a number or a text.
     */
    public static class Pref {
        public boolean flag;
        public long value;
        public String text;

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public boolean getFlag() {
            return flag;
        }

        public void setValue(long value) {
            this.value = value;
        }

        public String getText() {
            return text;
        }
    }
}
