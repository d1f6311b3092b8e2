// Stand-in for the measurement library's service interface.
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement service: ids and names, events, user properties and ad-unit exposure.
 */
public interface MeasurementService {
    String getAppInstanceId();

    String getCurrentScreenClass();

    String getCurrentScreenName();

    String getGmpAppId();

    void beginAdUnitExposure(String adUnitId);

    void endAdUnitExposure(String adUnitId);

    void logEvent(String origin, String name, Bundle params);

    void clearConditionalUserProperty(String name, String origin, Bundle params);

    Map getUserProperties(String origin, String prefix, boolean includeInternal);

    int getMaxUserProperties(String origin);

    List getConditionalUserProperties(String name, String prefix);

    void setConditionalUserProperty(Bundle conditionalUserProperty);

    long generateEventId();
}
