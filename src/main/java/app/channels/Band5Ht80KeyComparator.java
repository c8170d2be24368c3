package app.channels;

import dm.d_2;

import java.util.Comparator;
import java.util.List;

import xl.i_2;
import xl.n_2;

// Orders labels by the channel number before the first space.
public final class Band5Ht80KeyComparator<T> implements Comparator<String> {
    /**
     * If i_2.A0 gives null for the part before the space, that label counts as channel 0. Example:
     * "42 (36 - 48)" compares as 42.
     */
    @Override
    public int compare(String a, String b) {
        String[] delimiters = { " " };
        List<String> ma = n_2.m1(a, delimiters, false, 0, 6);
        String chA = ma.get(0);
        Integer intA = i_2.A0(chA);
        int centerA = intA != null ? intA : 0;

        List<String> mb = n_2.m1(b, delimiters, false, 0, 6);
        String chB = mb.get(0);
        Integer intB = i_2.A0(chB);
        int centerB = intB != null ? intB : 0;

        return d_2.u(centerA, centerB);
    }
}
