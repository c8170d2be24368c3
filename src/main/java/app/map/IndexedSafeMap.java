/*
 * SafeIterableMap plus a HashMap from key to node, so findNode, contains and putIfAbsent avoid
 * walking the list. Every insert and removal must keep entryIndex and the linked list in step.
 */
package app.map;

import java.util.HashMap;

public class IndexedSafeMap<K, V> extends SafeIterableMap<K, V> {
    public HashMap<K, Node<K, V>> entryIndex = new HashMap<>();

    @Override
    public V putIfAbsent(K key, V v) {
        Node<K, V> current = entryIndex.get(key);
        if (current != null) {
            return current.value;
        } else {
            Node<K, V> node = appendNode(key, v);
            entryIndex.put (key, node);
            return null;
        }
    }

    @Override
    public Node<K, V> findNode(K k) {
        return entryIndex.get(k);
    }

    public boolean contains (K key) {
        return entryIndex.containsKey(key);
    }

    @Override
    public V removeNode(K key) {
        // super.removeNode finds the node through this class's findNode, which reads entryIndex,
        // so the index entry may only be dropped afterwards.
        V removed = super.removeNode(key);
        entryIndex.remove(key);
        return removed;
    }
}
