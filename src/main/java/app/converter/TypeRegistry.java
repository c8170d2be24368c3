/*
 * Keeps a mutable, ordered list of pairs that link a class to its Encoder; nothing here
 * synchronizes access to it.
 */
package app.converter;

import app.image.Encoder;
import java.util.ArrayList;
import java.util.List;

public class TypeRegistry {
	public final List<TypeEntry<?>> entries = new ArrayList<>();

	public static final class TypeEntry<T> {
		public final Class<T> type;
		public final Encoder<T> handler;

		public TypeEntry(Class<T> type, Encoder<T> handler) {
			this.type = type;
			this.handler = handler;
		}
	}
}
