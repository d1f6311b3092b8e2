package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.q0_2;

import j4.o2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Forwards each o2 call to the wrapped service. Calls that return a value pass in a fresh q0_2 and
 * read it back with c; calls that only send data return without waiting for anything.
 */
public final class MeasurementServiceAdapter implements o2 {
	public final d1_2 service;

	public MeasurementServiceAdapter(d1_2 service) {
		this.service = service;
	}

	@Override
	public String g() {
		q0_2 defaultInstanceId = new q0_2();

		service.b(new l1_2(service, defaultInstanceId, 0));
		// The getters differ only in the int code given to l1_2 and the number passed to c. A null
		// from q0_2.d is returned to the caller unchanged.
		return (String) q0_2.d(defaultInstanceId.c(50), String.class);
	}

	@Override
	public String k() {
		q0_2 defaultInstanceId = new q0_2();

		service.b(new l1_2(service, defaultInstanceId, 1));
		return (String) q0_2.d(defaultInstanceId.c(500), String.class);
	}

	@Override
	public String m() {
		q0_2 defaultInstanceId = new q0_2();

		service.b(new l1_2(service, defaultInstanceId, 4));
		return (String) q0_2.d(defaultInstanceId.c(500), String.class);
	}

	@Override
	public void i(String value) {
		service.b(new k1_2(service, value, 1));
	}

	@Override
	public void d(String value) {
		service.b(new k1_2(service, value, 0));
	}

	@Override
	public void l(String a, String b, Bundle c) {
		service.b(new i1_2(service, a, b, c, 1));
	}

	@Override
	public Map j(String a, String b, boolean c) {
		q0_2 defaultInstanceId = new q0_2();

		service.b(new m1_2(service, a, b, c, defaultInstanceId));
		Bundle bundle = defaultInstanceId.c(5000);

		// A null or empty bundle gives an immutable empty map, so callers must not add to the
		// result.
		if (bundle == null || bundle.size() == 0) {
			return Collections.emptyMap();
		}

		Map<String, Object> conditionalUserProperties = new HashMap(bundle.size());

		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			// Only Double, Long and String values are copied. Other types are dropped without
			// notice, so the map can have fewer entries than the bundle.
			if (value instanceof Double || value instanceof Long || value instanceof String) {
				conditionalUserProperties.put(key, value);
			}
		}

		return conditionalUserProperties;
	}

	@Override
	public int c(String value) {
		q0_2 defaultInstanceId = new q0_2();

		service.b(new g1_2(service, value, defaultInstanceId, 1));
		Integer result = (Integer) q0_2.d(defaultInstanceId.c(10000), Integer.class);
		// Falls back to 25 when no Integer came back.
		return (result == null) ? 25 : result;
	}

	@Override
	public List h(String value, String prefix) {
		q0_2 defaultInstanceId = new q0_2();

		service.b(new h1_2(service, value, prefix, defaultInstanceId));
		List result = (List) q0_2.d(defaultInstanceId.c(5000), List.class);
		// Null becomes an immutable empty list.
		return (result == null) ? Collections.emptyList() : result;
	}

	@Override
	public void f(Bundle value) {
		service.b(new f1_2(service, value, 0));
	}

	@Override
	public void b(String a, String b, Bundle c) {
		service.b(new i1_2(service, a, b, c, 0));
	}

	@Override
	public long a() {
		q0_2 defaultInstanceId = new q0_2();

		service.b(new l1_2(service, defaultInstanceId, 3));
		Long result = (Long) q0_2.d(defaultInstanceId.c(500), Long.class);

		if (result == null) {
			// No answer from the service: derive a value locally
			long nanoTime = System.nanoTime();
			// XOR of nanoTime and wall-clock millis seeds the local Random.
			long nanoOffset = nanoTime ^ System.currentTimeMillis();

			Random sequentialRandom = new Random(nanoOffset);
			// The incremented counter is added to the random value, so two calls seeded alike
			// still differ by at least the counter step.
			int sequentialRandomVal = ++service.e;

			return (sequentialRandom.nextLong() + (long) sequentialRandomVal);
		} else {
			return result;
		}
	}

	@Override
	public String e() {
		q0_2 defaultInstanceId = new q0_2();

		service.b(new l1_2(service, defaultInstanceId, 2));
		return (String) q0_2.d(defaultInstanceId.c(500), String.class);
	}
}
