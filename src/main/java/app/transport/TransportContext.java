/*
 * Value object for a backend name, a priority and optional extra bytes. equals and hashCode
 * compare the extras by content, so distinct arrays with equal bytes still match. toString shows
 * the extras in Base64.
 */
package app.transport;

import android.util.Base64;

import java.util.Arrays;

import com.google.android.datatransport.Priority;
import config.ConfigBuilder;
import text.Strings;

public final class TransportContext {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /**
     * Returns a builder whose priority is already Priority.DEFAULT, so callers only set the other
     * fields.
     */
    public static ConfigBuilder newBuilder() {
        ConfigBuilder config = new ConfigBuilder(3);
        config.priority = Priority.DEFAULT;
        return config;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext other = (TransportContext) o;
        // backendName and priority must be non-null, or this throws NullPointerException.
        // Arrays.equals treats two null extras as equal.
        if (this.backendName.equals(other.backendName) && Arrays.equals(this.extras, other.extras) && this.priority.equals(other.priority)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 1000003 and XOR, in the same fields equals
        // compares, so equal contexts hash alike. Arrays.hashCode gives 0 for null extras.
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        byte[] bytes = this.extras;
        // NO_WRAP prints the extras on one line. Null extras print as an empty
        // string.
        String encoded = bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder("TransportContext(");
        sb.append(this.backendName);
        sb.append(", ");
        sb.append(this.priority);
        sb.append(", ");
        return Strings.wrap(sb, encoded, ")");
    }
}
