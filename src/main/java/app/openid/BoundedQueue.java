/*
 * Wraps a LinkedList as a queue that keeps at most capacity elements when filled through offer,
 * dropping the oldest head to make room. The other Queue methods pass straight to the wrapped
 * list, so add and addAll append without checking capacity. get and set add index access by
 * copying the contents into an array, and set then rebuilds the list in the same order.
 */
package app.openid;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class BoundedQueue<E> implements Queue<E>{
    private Queue<E> queue = new LinkedList<E>();
    private int capacity;
    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Returns null for an index outside 0..size-1. Index 0 is the head, which is the oldest
     * element. Each call copies the whole queue, so the cost grows with size.
     */
    public E get(int idx) {
        int size = queue.size();
        if (idx < 0 || idx >= size) {
            return null;
        }
        Object[] vals = new Object[size];
        queue.toArray(vals);
        return (E) vals[idx];
    }

    @Override
    public boolean add(E e) {
        return queue.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return queue.addAll(c);
    }

    public boolean set(int idx, E e) {
        int size = queue.size();
        if (idx < 0 || idx >= size) {
            return false;
        }
        Object[] vals = new Object[size];
        queue.toArray(vals);
        vals[idx] = e;

        queue.clear();
        // Refills through the wrapped list's offer, not this class's offer, so the rebuild never
        // evicts and size is unchanged.
        for (int i = 0; i < size; ++i) {
            queue.offer((E)vals[i]);
        }

        return true;
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean contains(Object o) {
        return queue.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return queue.containsAll(c);
    }

    @Override
    public E element() {
        return queue.element();
    }

    @Override
    public boolean isEmpty() {
        return (queue.size() == 0);
    }

    @Override
    public Iterator<E> iterator() {
        return queue.iterator();
    }

    @Override
    public boolean offer(E e) {
        // Example with capacity 2 holding [A, B]: offer(C) polls A and leaves [B, C].
        if (queue.size() >= capacity) {
            queue.poll();
        }
        return queue.offer(e);
    }

    @Override
    public E peek() {
        return queue.peek();
    }

    @Override
    public E poll() {
        return queue.poll();
    }

    @Override
    public E remove() {
        return queue.remove();
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return queue.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return queue.retainAll(c);
    }

    @Override
    public int size() {
        return queue.size();
    }

    @Override
    public Object[] toArray() {
        return queue.toArray();
    }

    @Override
    public boolean remove(Object o) {
        return queue.remove(o);
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return queue.toArray(a);
    }
}
