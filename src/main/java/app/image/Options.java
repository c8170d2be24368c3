/*
 * Holds option values keyed by Option, whose equality uses the key string alone. updateDigest
 * gives each entry's key bytes and value to that option's updater in index order, so options using
 * the empty updater leave the digest unchanged.
 */
package app.image;

import app.collection.IndexedMap;
import app.options.OptionValueMap;

import java.security.MessageDigest;

/**
 * A collection of key value pairs for configuring encoders and decoders.
 */
public final class Options implements Key {

  public final IndexedMap<Option<?>, Object> values = new OptionValueMap<>();

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    for (int i = 0; i < values.size; i++) {
      Option key = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      Option.CacheKeyUpdater updater = key.updater;
      if (key.keyBytes == null) {
        // The encoded key is cached on the Option itself, so every Options holding it reuses the
        // bytes.
        key.keyBytes = key.key.getBytes(Key.CHARSET);
      }
      updater.update(key.keyBytes, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // A present key returns its stored value even when that value is null. Only an absent key
    // falls back to the option's default.
    return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null /* defaultValue */) : option.value;
  }

  public void putAll(Options other) {
    values.putAllFrom(other.values);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
