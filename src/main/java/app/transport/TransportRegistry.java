/*
 * Builds, once at class load, a shared ConfigBuilder that maps seven classes to their encoders:
 * this class and six record types. A FallbackEncoder is passed along with them.
 */
package app.transport;

import java.util.HashMap;

import config.ConfigBuilder;
import encoding.FallbackEncoder;
import model.ClientRecord;
import model.DropRecord;
import model.GlobalRecord;
import model.SourceRecord;
import model.StorageRecord;
import model.TimeRange;

public abstract class TransportRegistry {

    public static final ConfigBuilder registry;

    static {
        // Each type gets its encoder and is removed from the value encoders
        HashMap encoders = new HashMap<>();
        HashMap valueEncoders = new HashMap<>();
        // HashMap.put replaces any earlier entry, so if a class were registered twice only its
        // later encoder would remain.
        encoders.put(TransportRegistry.class, RegistryEncoder.INSTANCE);
        valueEncoders.remove(TransportRegistry.class);
        encoders.put(ClientRecord.class, ClientRecordEncoder.INSTANCE);
        valueEncoders.remove(ClientRecord.class);
        encoders.put(TimeRange.class, TimeRangeEncoder.INSTANCE);
        valueEncoders.remove(TimeRange.class);
        encoders.put(SourceRecord.class, SourceRecordEncoder.INSTANCE);
        valueEncoders.remove(SourceRecord.class);
        encoders.put(DropRecord.class, DropRecordEncoder.INSTANCE);
        valueEncoders.remove(DropRecord.class);
        encoders.put(GlobalRecord.class, GlobalRecordEncoder.INSTANCE);
        valueEncoders.remove(GlobalRecord.class);
        encoders.put(StorageRecord.class, StorageRecordEncoder.INSTANCE);
        valueEncoders.remove(StorageRecord.class);
        // Both maps are copied into new HashMaps before the builder gets them, so the locals stop
        // mattering after this line.
        registry = new ConfigBuilder(new HashMap(encoders), new HashMap(valueEncoders), FallbackEncoder.INSTANCE, 13);
    }

}
