// Stand-in for Play Billing's bundled unmodifiable list iterator (R8 name).
package f7;

import java.util.ListIterator;

/**
 * Passes reads and positions to the wrapped iterator; remove, set and add always throw
 * UnsupportedOperationException.
 */
public final class a_2 implements ListIterator<Object> {
    private final ListIterator<Object> items;

    public a_2(ListIterator<Object> items) {
        this.items = items;
    }

    public boolean hasNext() {
        return this.items.hasNext();
    }

    public Object next() {
        return this.items.next();
    }

    public boolean hasPrevious() {
        return this.items.hasPrevious();
    }

    public Object previous() {
        return this.items.previous();
    }

    public int nextIndex() {
        return this.items.nextIndex();
    }

    public int previousIndex() {
        return this.items.previousIndex();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public void set(Object item) {
        throw new UnsupportedOperationException();
    }

    public void add(Object item) {
        throw new UnsupportedOperationException();
    }
}
