/*
 * ArrayList whose overridden mutating methods call ensureMutable before delegating to ArrayList. A
 * subclass can reject a change by throwing from that hook, and the list is then left as it was.
 * Reads go straight to ArrayList without the check.
 */
package app.lists;

import java.util.ArrayList;
import java.util.Collection;

public abstract class MutableGuardList<E> extends ArrayList<E> {

    /**
     * Runs before every guarded change, even one that would alter nothing, such as clear on an
     * empty list or removing an absent element.
     */
    public abstract void ensureMutable();

    /**
     * The capacity only pre-sizes storage; the list still starts with size 0.
     */
    public MutableGuardList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public void add(int location, E object) {
        ensureMutable();
        super.add(location, object);
    }

    @Override
    public boolean add(E object) {
        ensureMutable();
        return super.add(object);
    }

    @Override
    public boolean addAll(int location, Collection<? extends E> collection) {
        ensureMutable();
        return super.addAll(location, collection);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        ensureMutable();
        return super.addAll(collection);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public E remove(int location) {
        ensureMutable();
        return super.remove(location);
    }

    @Override
    public boolean remove(Object object) {
        ensureMutable();
        return super.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        ensureMutable();
        return super.removeAll(collection);
    }

    /**
     * Raised from protected to public, so outside callers can drop a range; the range is still
     * checked by ensureMutable first.
     */
    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        ensureMutable();
        return super.retainAll(collection);
    }

    @Override
    public E set(int location, E object) {
        ensureMutable();
        return super.set(location, object);
    }
}
