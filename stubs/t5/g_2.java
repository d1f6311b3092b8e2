// Stand-in for Guava's ImmutableList as shaded into the measurement connector (compiled as t5.g_2).
package t5;

import java.util.AbstractList;

/**
 * A list that can't be changed, with its size in q.
 */
public final class g_2 extends AbstractList<Object> {
    public final Object[] items;
    public final int q;

    public g_2(Object... items) {
        this.items = items;
        this.q = items.length;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return q;
    }
}
