/*
 * Groups converters into buckets keyed by a resource data class name and answers which target
 * types can be produced from a given data class. bucketFor creates or returns a bucket and records
 * the key in first-seen order. findMatchingTargets walks buckets in that order and asks each
 * Converter whether it accepts the requested pair. Both methods synchronize on the registry, but
 * the public collections can still be reached directly.
 */
package app.converter;

import bitmap.transcode.ResourceTranscoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConverterRegistry {

	/**
	 * Keys in first-registration order; this order fixes the order of results from
	 * findMatchingTargets.
	 */
	public final List<String> keys = new ArrayList<>();
	/**
	 * Each bucket list is created once and handed out by bucketFor, so callers add to the stored
	 * list itself.
	 */
	public final Map<String, List<Converter<?, ?>>> convertersByKey =
			new HashMap<>();

	@SuppressWarnings("unchecked")
	public final synchronized List<Converter<?, ?>> bucketFor(String resourceDataClass) {
		// The contains check keeps each key once, so calling bucketFor twice with the same name
		// returns the same bucket and leaves keys unchanged.
		if (!keys.contains(resourceDataClass)) {
			keys.add(resourceDataClass);
		}
		List<Converter<?, ?>> bucket = convertersByKey.get(resourceDataClass);
		if (bucket == null) {
			bucket = new ArrayList<Converter<?, ?>>();
			convertersByKey.put(resourceDataClass, bucket);
		}
		return bucket;
	}


	public synchronized <T, R> List<Class<R>> findMatchingTargets(
			Class<T> dataClass, Class<R> resourceClass) {
		List<Class<R>> targets = new ArrayList<>();
		// Converters are visited bucket by bucket in key order, and a target type seen earlier is
		// not added again.
		for (String key : keys) {
			List<Converter<?, ?>> bucket = convertersByKey.get(key);
			if (bucket == null) {
				continue;
			}
			for (Converter<?, ?> converter : bucket) {
				if (converter.accepts(dataClass, resourceClass)
						&& !targets.contains(converter.targetType)) {
					//noinspection unchecked
					targets.add((Class<R>) converter.targetType);
				}
			}
		}
		return targets;
	}

	public static class Converter<T, R> {
		public final Class<T> sourceType;
		public final Class<R> targetType;
		public final ResourceTranscoder<T, R> converter;

		public Converter(Class<T> sourceType, Class<R> targetType, ResourceTranscoder<T, R> converter) {
			this.sourceType = sourceType;
			this.targetType = targetType;
			this.converter = converter;
		}

		public boolean accepts(Class<?> dataClass, Class<?> resourceClass) {
			// The data class must be a subtype of sourceType and targetType a subtype of the
			// requested resource class; e.g. source Object and target String accept
			// (Integer.class, CharSequence.class) but reject (Integer.class, Integer.class).
			return sourceType.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(targetType);
		}
	}
}
