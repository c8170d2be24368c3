package app.converter;

import app.image.ResourceEncoder;
import java.util.ArrayList;
import java.util.List;

public class ProviderRegistry {
	public final List<ProviderEntry<?>> entries = new ArrayList<>();

	/**
	 * Returns a {@link ResourceEncoder} for the given resource class if one exists, null otherwise.
	 *
	 * @param resourceClass the class to look up
	 */
	@SuppressWarnings("unchecked")
	public synchronized <Z> ResourceEncoder<Z> findProvider(Class<Z> resourceClass) {
		// The first assignable entry wins, so registration order decides between a provider for a
		// supertype and one for a subtype.
		for (int i = 0, size = entries.size(); i < size; i++) {
			ProviderEntry<?> entry = entries.get(i);
			if (entry.type.isAssignableFrom(resourceClass)) {
				return (ResourceEncoder<Z>) entry.provider;
			}
		}
		// A null return means no entry covers the class.
		return null;
	}

	public static final class ProviderEntry<T> {
		public final Class<T> type;
		public final ResourceEncoder<T> provider;

		public ProviderEntry(Class<T> type, ResourceEncoder<T> provider) {
			this.type = type;
			this.provider = provider;
		}
	}
}
