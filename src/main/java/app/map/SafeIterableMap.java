/*
 * Insertion-ordered key/value map stored as a doubly linked list, whose iterators stay usable
 * while entries are removed. Every iterator handed out is recorded in a weak-keyed map, and
 * removeNode tells each live one about the doomed node so it can move off it. Iterators nobody
 * references any longer drop out of that map on garbage collection. Keys and values must be
 * non-null, because Node's equals and hashCode call methods on them.
 */
package app.map;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * head is the oldest entry and tail the newest; both are null exactly when the map is empty.
     */
    public Node<K,V> head;
    public Node<K, V> tail;

    /**
     * Used as a weak set of live iterators; the Boolean values carry no meaning. equals, hashCode
     * and toString also register iterators here.
     */
    public WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * appendNode increments this; removeNode decrements it only when the key was found.
     */
    public int size = 0;

    /**
     * Linear scan from head comparing with key.equals(k); returns the first match or null.
     */
    public Node<K, V> findNode(K k) {
        Node<K, V> current = head;
        while (current != null && !current.key.equals(k)) {
            current = current.next;
        }
        return current;
    }

    /**
     * Unlike iterator(), this one also reaches entries appended after it was created, because
     * hasNext reads current.next at call time.
     */
    public IteratorWithAdditions iteratorWithAdditions() {
        IteratorWithAdditions iterator = new IteratorWithAdditions();
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Appends without checking for duplicates; callers such as putIfAbsent must look the key up
     * first.
     */
    public Node<K, V> appendNode(K key, V v) {
        Node<K, V> newNode = new Node<>(key, v);
        size++;
        if (tail == null) {
            head = newNode;
            tail = newNode;
        } else {
            tail.next = newNode;
            newNode.prev = tail;
            tail = newNode;
        }
        return newNode;
    }

    /**
     * An existing value is returned and never replaced; null means the pair was appended.
     */
    public V putIfAbsent(K key, V v) {
        Node<K, V> current = findNode(key);
        if (current != null) {
            return current.value;
        } else {
            appendNode(key, v);
            return null;
        }
    }

    public V removeNode(K key) {
        Node<K, V> toRemove = findNode(key);
        if (toRemove == null) return null;

        size--;
        // Iterators are told before unlinking, while toRemove.prev and next still point into the
        // list, because they step to those neighbours.
        if (!iterators.isEmpty()) {
            for (SupportRemove<K, V> Iter : iterators.keySet()) {
                Iter.supportRemove(toRemove);
            }
        }

        Node<K, V> prev = toRemove.prev;
        Node<K, V> next = toRemove.next;
        if (prev != null) {
            prev.next = next;
        } else {
            // node to remove is head
            head = next;
        }
        if (toRemove.next != null) {
            toRemove.next.prev = prev;
        } else {
            // node to remove is tail
            tail = prev;
        }
        // Cleared only after the iterators have moved off the node, so a retained node no longer
        // links into the list.
        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    /**
     * The iterator is bounded at creation by the current tail, so entries appended later are not
     * visited.
     */
    public Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> iter = new AscendingIterator<>(head, tail);
        iterators.put(iter, false);
        return iter;
    }

    /**
     * Entry with fixed key and value; setValue always throws, so changing a value means removing
     * and re-adding the key.
     */
    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K,V> next;
        public Node<K,V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return key.equals(node.key) && value.equals(node.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }

        /**
         * Key hash XOR value hash, the same formula Map.Entry specifies.
         */
        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }
    }

    public interface SupportRemove<K, V> {
        void supportRemove(Node<K, V> node);
    }

    /**
     * current is the last node returned; atStart means nothing has been returned yet, or every
     * node returned so far has been removed.
     */
    public class IteratorWithAdditions implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {

        public Node<K, V> current;
        public boolean atStart = true;

        /**
         * When the current node is removed, step back to its predecessor so next() continues with
         * the removed node's successor. With A,B,C and current B, removing B leaves current A, and
         * next() then returns C once B is unlinked. Removing head A resets atStart, so next()
         * returns the new head.
         */
        @Override
        public void supportRemove(Node<K, V> entry) {
            if (entry == current) {
                current = current.prev;
                atStart = (current == null);
            }
         }

        @Override
        public boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public Map.Entry<K, V> next () {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }


    /**
     * cursor is the node next() returns next and end the last node it will return. next() advances
     * with prevNode, and supportRemove pulls end back with nextNode.
     */
    public static abstract class SafeListIterator<K,V> implements Iterator<Map.Entry<K, V>>, SupportRemove<K,V> {
        public Node<K,V> cursor;
        public Node<K,V> end;

        public abstract Node<K, V> nextNode(Node<K, V> node);
        public abstract Node<K, V> prevNode(Node<K,V> node);

        public SafeListIterator(Node<K,V> start, Node<K,V> stop) {
            this.end = stop;
            this.cursor = start;
        }

        /**
         * Ascending over A,B,C with cursor A and end C: removing C moves end back to B, so
         * iteration yields A then B. Removing cursor A moves cursor to B. When the node is both
         * cursor and end, both are nulled and iteration stops.
         */
        @Override
        public void supportRemove(Node<K,V> entry) {
            if (end == entry && entry == cursor) {
                cursor = null;
                end = null;
            }

            if (end == entry) {
                end = nextNode(end);
            }

            if (cursor == entry) {
                cursor = cursor != end && end != null
                    ? prevNode(cursor) : null;
            }
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            Node<K, V> node = cursor;
            // After returning end, or once end has been nulled, cursor becomes null and hasNext
            // turns false.
            cursor = cursor != end && end != null ? prevNode(cursor) : null;
            return node;
        }
    }

    /**
     * Advances through prev links, so start should lie at or after stop in list order.
     */
    public static class DescendingIterator<K,V> extends SafeListIterator<K,V> {
        public DescendingIterator(Node<K,V> start, Node<K,V> tail) {
            super(start, tail);
        }

        @Override
        public Node<K, V> nextNode(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> prevNode(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Advances through next links from start up to and including stop.
     */
    public static class AscendingIterator<K,V> extends SafeListIterator<K,V> {
        public AscendingIterator(Node<K,V> start, Node<K,V> stop) {
            super(start, stop);
        }

        @Override
        public Node<K, V> nextNode(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> prevNode(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Equal only with the same size and pairwise equal entries in the same order, so the same
     * pairs inserted in a different order compare unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        if (size != map.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<Map.Entry<K, V>> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Map.Entry<K, V> next2 = iterator2.next();
            // A null entry on the left only matches a null on the right; a non-null one is
            // compared with Node.equals.
            boolean condition = (next1 == null && next2 != null) || (next1 != null && !next1.equals(next2));
            if (condition) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    /**
     * Sum of entry hashes, so maps that equals accepts always hash alike.
     */
    @Override
    public int hashCode() {
        int h = 0;
        Iterator<Map.Entry<K,V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    /**
     * Renders entries in insertion order, such as [a=1, b=2]; an empty map gives [].
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            b.append(iterator.next().toString());
            if (iterator.hasNext()) {
                b.append(", ");
            }
        }
        b.append("]");
        return b.toString();
    }
}
