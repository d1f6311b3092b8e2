/*
 * Adapts MeasurementSdkClient to the MeasurementService interface by wrapping each call in a task
 * object and passing it to service.execute. A getter builds a BundleReceiver, submits a task
 * holding it, then blocks in awaitResult with a per-call value: 50 for the app instance ID, 500
 * for the other single values, 5000 for property lookups and 10000 for the maximum count. resultAs
 * converts the returned Bundle. When no answer arrives, several methods fall back to a default: an
 * empty map or list, 25, or a locally derived event ID. Paired calls share one task class and
 * differ only in the trailing int.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementSdkClient;
import com.google.android.gms.internal.measurement.SetConditionalUserPropertyTask;
import com.google.android.gms.internal.measurement.MaxUserPropertiesTask;
import com.google.android.gms.internal.measurement.ConditionalUserPropertiesTask;
import com.google.android.gms.internal.measurement.EventTask;
import com.google.android.gms.internal.measurement.AdExposureTask;
import com.google.android.gms.internal.measurement.ValueLookupTask;
import com.google.android.gms.internal.measurement.UserPropertiesTask;
import com.google.android.gms.internal.measurement.BundleReceiver;

import measurement.MeasurementService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Forwards each MeasurementService call to the wrapped service. Calls that return a value pass in a fresh BundleReceiver and
 * read it back with awaitResult; calls that only send data return without waiting for anything.
 */
public final class MeasurementServiceAdapter implements MeasurementService {
	/**
	 * Every task also receives this client. generateEventId increments its eventIdCounter, so that
	 * counter is shared by every adapter that wraps the same client.
	 */
	public final MeasurementSdkClient service;

	public MeasurementServiceAdapter(MeasurementSdkClient service) {
		this.service = service;
	}

	@Override
	public String getAppInstanceId() {
		BundleReceiver receiver = new BundleReceiver();

		service.execute(new ValueLookupTask(service, receiver, 0));
		// The getters differ only in the int code given to ValueLookupTask and the number passed to awaitResult. A null
		// from BundleReceiver.resultAs is returned to the caller unchanged.
		return (String) BundleReceiver.resultAs(receiver.awaitResult(50), String.class);
	}

	@Override
	public String getCurrentScreenClass() {
		BundleReceiver receiver = new BundleReceiver();

		service.execute(new ValueLookupTask(service, receiver, 1));
		return (String) BundleReceiver.resultAs(receiver.awaitResult(500), String.class);
	}

	@Override
	public String getCurrentScreenName() {
		BundleReceiver receiver = new BundleReceiver();

		service.execute(new ValueLookupTask(service, receiver, 4));
		return (String) BundleReceiver.resultAs(receiver.awaitResult(500), String.class);
	}

	@Override
	public void beginAdUnitExposure(String adUnitId) {
		// Begin and end exposure use the same task class with trailing 1 and 0. Neither call waits
		// for a reply.
		service.execute(new AdExposureTask(service, adUnitId, 1));
	}

	@Override
	public void endAdUnitExposure(String adUnitId) {
		service.execute(new AdExposureTask(service, adUnitId, 0));
	}

	@Override
	public void logEvent(String origin, String name, Bundle params) {
		service.execute(new EventTask(service, origin, name, params, 1));
	}

	@Override
	public Map getUserProperties(String origin, String prefix, boolean includeInternal) {
		BundleReceiver receiver = new BundleReceiver();

		service.execute(new UserPropertiesTask(service, origin, prefix, includeInternal, receiver));
		// A null or empty reply, including one where nothing arrives within the wait, gives an
		// empty map.
		Bundle bundle = receiver.awaitResult(5000);

		if (bundle == null || bundle.size() == 0) {
			// This empty map is immutable, while a non-empty result is a mutable HashMap.
			return Collections.emptyMap();
		}

		Map<String, Object> conditionalUserProperties = new HashMap(bundle.size());

		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			// Only Double, Long and String values are copied, and any other type is dropped. For
			// example, {a:1L, b:"x", c:true} yields {a:1, b:"x"}.
			if (value instanceof Double || value instanceof Long || value instanceof String) {
				conditionalUserProperties.put(key, value);
			}
		}

		return conditionalUserProperties;
	}

	@Override
	public int getMaxUserProperties(String origin) {
		BundleReceiver receiver = new BundleReceiver();

		service.execute(new MaxUserPropertiesTask(service, origin, receiver, 1));
		Integer result = (Integer) BundleReceiver.resultAs(receiver.awaitResult(10000), Integer.class);
		// With no reply, the count falls back to 25.
		return (result == null) ? 25 : result;
	}

	@Override
	public List getConditionalUserProperties(String name, String prefix) {
		BundleReceiver receiver = new BundleReceiver();

		service.execute(new ConditionalUserPropertiesTask(service, name, prefix, receiver));
		List result = (List) BundleReceiver.resultAs(receiver.awaitResult(5000), List.class);
		// A missing or non-List reply becomes an immutable empty list.
		return (result == null) ? Collections.emptyList() : result;
	}

	@Override
	public void setConditionalUserProperty(Bundle conditionalUserProperty) {
		service.execute(new SetConditionalUserPropertyTask(service, conditionalUserProperty, 0));
	}

	@Override
	public void clearConditionalUserProperty(String name, String origin, Bundle params) {
		// This reuses EventTask, the class logEvent uses, with trailing 0 instead of 1. Here name
		// sits where logEvent passes origin, and origin where it passes name.
		service.execute(new EventTask(service, name, origin, params, 0));
	}

	@Override
	public long generateEventId() {
		BundleReceiver receiver = new BundleReceiver();

		service.execute(new ValueLookupTask(service, receiver, 3));
		Long result = (Long) BundleReceiver.resultAs(receiver.awaitResult(500), Long.class);

		if (result == null) {
			// No answer from the service: derive a value locally
			long nanoTime = System.nanoTime();
			// The seed XORs the monotonic nanosecond clock with wall-clock milliseconds.
			long nanoOffset = nanoTime ^ System.currentTimeMillis();

			Random sequentialRandom = new Random(nanoOffset);
			// The pre-increment writes back to the client field before the value is read, so the
			// first fallback adds 1. If the counter was 4, this call adds 5.
			int sequentialRandomVal = ++service.eventIdCounter;

			// The sum is nextLong() plus the counter. A long overflow wraps silently, so the ID
			// can be negative.
			return (sequentialRandom.nextLong() + sequentialRandomVal);
		} else {
			return result;
		}
	}

	@Override
	public String getGmpAppId() {
		BundleReceiver receiver = new BundleReceiver();

		service.execute(new ValueLookupTask(service, receiver, 2));
		return (String) BundleReceiver.resultAs(receiver.awaitResult(500), String.class);
	}
}
