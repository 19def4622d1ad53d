/*
 * Offering an item that is already present moves it to the front instead of duplicating it,
 * matched by equals; with limit 3 and items [c, b, a], offering d gives [d, c, b].
 */
package util;

import java.io.Serializable;
import java.util.LinkedList;

/** Newest first; past the limit the oldest entries drop out. */
public class LimitedQueue<E> implements Serializable {
    private static final long serialVersionUID = 1L;
    public final LinkedList<E> items = new LinkedList<>();
    private final int limit;

    public LimitedQueue(int limit) {
        this.limit = limit;
    }

    public void offer(E item) {
        items.remove(item);
        items.addFirst(item);
        while (items.size() > limit) {
            items.removeLast();
        }
    }

    public Object[] toArray() {
        return items.toArray();
    }
}
