/*
 * Holds a shared LoadPath built on Object types around one DecodePath with an empty list, plus a
 * map from CacheKey to LoadPath and an atomically updatable CacheKey slot.
 */
package app.converter;

import app.cache.CacheKey;
import app.decode.DecodePath;
import app.decode.LoadPath;
import bitmap.transcode.ViewFinder;
import collection.KeyValueMap;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class DefaultConverters {

	public static final LoadPath<?, ?, ?> EMPTY =
			new LoadPath<>(Object.class, Object.class, Object.class,
					Collections.singletonList(
							new DecodePath<>(Object.class, Object.class, Object.class,
									Collections.emptyList(), new ViewFinder(), null)), null);

	public final KeyValueMap<CacheKey, LoadPath<?, ?, ?>> converters = new KeyValueMap<>();
	public final AtomicReference<CacheKey> lastKey = new AtomicReference<>();

}
