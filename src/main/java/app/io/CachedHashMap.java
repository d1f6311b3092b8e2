package app.io;

/**
 * Caches hashCode(). Each override here resets the cache before delegating, so the next hashCode()
 * call recomputes it.
 */
public final class CachedHashMap extends q.f {
    public int cachedHash;

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final void g(q.f other) {
        this.cachedHash = 0;
        super.g(other);
    }

    @Override
    public final Object h(int index) {
        this.cachedHash = 0;
        return super.h(index);
    }

    @Override
    public final int hashCode() {
        // Zero means not cached, so a map whose real hash is zero is recomputed on every call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final Object i(int index, Object value) {
        this.cachedHash = 0;
        return super.i(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }

    public CachedHashMap(int capacity) {
        super(capacity);
    }
}
