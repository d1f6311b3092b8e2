// Stand-in for the measurement library's service interface (compiled as j4.o2).
package j4;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement service: ids and names, events, user properties and ad-unit exposure.
 */
public interface o2 {
    String g();

    String k();

    String m();

    String e();

    void i(String adUnitId);

    void d(String adUnitId);

    void l(String origin, String name, Bundle params);

    void b(String name, String origin, Bundle params);

    Map j(String origin, String prefix, boolean includeInternal);

    int c(String origin);

    List h(String name, String prefix);

    void f(Bundle conditionalUserProperty);

    long a();
}
