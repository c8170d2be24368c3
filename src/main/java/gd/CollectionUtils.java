package gd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Small list helpers: read-only lists from arrays or one element, mutable copies, and reads that
 * count a negative index from the end.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A negative index counts from the end, so -1 is the last element. */
    public static <T> T get(List<T> list, int index) {
        return list.get(index < 0 ? list.size() + index : index);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements.length == 0 ? Collections.<T>emptyList() : Collections.unmodifiableList(Arrays.asList(elements));
    }

    public static <T> List<T> singletonListOf(T element) {
        return Collections.singletonList(element);
    }

    @SafeVarargs
    public static <T> List<T> asMutableList(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    public static <T> List<T> toList(T element) {
        return Collections.singletonList(element);
    }

    /** Adds every element of source to destination and returns destination. */
    public static <T, C extends Collection<? super T>> C addAllTo(Iterable<? extends T> source, C destination) {
        for (T item : source) {
            destination.add(item);
        }
        return destination;
    }
}
