package app.channels;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.List;

import kotlin.text.StringsKt;

// Orders labels by the channel number before the first space.
public final class Ht160KeyComparator<T> implements Comparator<String> {
    /**
     * If StringsKt.toIntOrNull gives null for the part before the space, that label counts as channel 0. Example:
     * "15 (1 - 29)" compares as 15.
     */
    @Override
    public int compare(String a, String b) {
        String[] delimiters = { " " };
        List<String> ma = StringsKt.split(a, delimiters, false, 0);
        String chA = ma.get(0);
        Integer intA = StringsKt.toIntOrNull(chA);
        int centerA = intA != null ? intA : 0;

        List<String> mb = StringsKt.split(b, delimiters, false, 0);
        String chB = mb.get(0);
        Integer intB = StringsKt.toIntOrNull(chB);
        int centerB = intB != null ? intB : 0;

        return Intrinsics.compare(centerA, centerB);
    }
}
