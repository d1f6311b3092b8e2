// Stand-in for Guava's ImmutableList as shaded into the measurement connector.
package connector;

import java.util.AbstractList;

/**
 * A list that can't be changed, with its size.
 */
public final class ImmutableList extends AbstractList<Object> {
    public final Object[] items;
    public final int size;

    public ImmutableList(Object... items) {
        this.items = items;
        this.size = items.length;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
