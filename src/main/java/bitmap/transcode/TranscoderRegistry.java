/*
 * Answers which output classes a data class can be turned into that still fit a requested resource
 * class. findTranscodeClasses tries a direct assignment first. Otherwise it scans every entry
 * through handles and collects distinct output classes in list order, and an empty registry gives
 * an empty list.
 */
package bitmap.transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds registered {@link ResourceTranscoder}s together with their input and output classes.
 */
public class TranscoderRegistry {
    public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();
    public synchronized <Z, R> List<Class<R>> findTranscodeClasses(Class<Z> dataClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();

        // Data that already is a resourceClass needs no transcoding, so only resourceClass comes
        // back; e.g. Bitmap data asked as Object yields [Object].
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }

        for (TranscoderEntry<?, ?> registeredTranscoder : transcoders) {
            // The contains check keeps out duplicates when two entries produce the same output
            // class; the first matching entry fixes its position.
            if (registeredTranscoder.handles(dataClass, resourceClass)
                && !result.contains((Class<R>) registeredTranscoder.resourceClass)) {
                result.add((Class<R>) registeredTranscoder.resourceClass);
            }
        }

        return result;
    }

    public static final class TranscoderEntry<Z, R> {
         public final Class<Z> dataClass;

         public final Class<R> resourceClass;

         public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> dataClass, Class<R> resourceClass, ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
            // The input side matches when the entry accepts a supertype of the given data, and the
            // output side when the entry's result fits the wanted class; e.g. an entry Bitmap to
            // byte[] handles (Bitmap, Object).
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
