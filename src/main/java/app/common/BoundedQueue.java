/*
 * Keeps at most capacity elements in insertion order, evicting the oldest when an element is added
 * to a full queue; get reads by position, with index 0 being the oldest element still held.
 */
package app.common;

import java.util.LinkedList;

/**
 * Bounded FIFO queue backed by LinkedList with a fixed max capacity.
 */
public class BoundedQueue<E> {

    public LinkedList<E> items;
    public int capacity;

    public BoundedQueue(int capacity) {
        items = new LinkedList<>();
        this.capacity = capacity;
    }

    public E get(int index) {
        return this.items.get(index);
    }

    public void add(E item) {
        if (items.size() >= capacity) {
            items.poll();
        }
        items.offer(item);
    }

    public int size() {
        return this.items.size();
    }
}
