package app.image;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * An option identified by a string key, with a default value and an updater for cache keys.
 *
 * @param <T> The type of the option's value.
 */
public final class Option<T> {

  /**
   * A shared no-op. Options built with of() add nothing to a cache-key digest.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  public final String key;
  @Nullable
  public final T value;
  public final CacheKeyUpdater<T> updater;
  /**
   * Filled lazily on first digest. It is volatile so other threads see the cached bytes, and a
   * duplicate computation is harmless.
   */
  public volatile byte[] keyBytes;

  public Option(@NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> updater) {
    // isEmpty is also true for null, so null and "" are both rejected here.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = Objects.requireNonNull(updater, "Argument must not be null");
  }

  /**
   * Returns a new (@link Option) for the given key and default value whose updater does nothing.
   *
   * @param key     The key used to uniquely identify this option.
   * @param value   The default value of this option.
   */
  public static <T> Option<T> of(@NonNull String key, @Nullable T value) {
    return new Option<>(key, value, Option.<T>empty());
  }

  @SuppressWarnings("unchecked")
  private static <T> CacheKeyUpdater<T> empty() {
    // This unchecked cast holds because this updater never reads its value.
    return (CacheKeyUpdater<T>) EMPTY_UPDATER;
  }

  /**
   * Only the key counts. Two options with the same key but different defaults or updaters are
   * equal and collide in maps.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  /**
   * Updates a digest for an option.
   *
   * @param <T> The type of the option this updater updates.
   */
  public interface CacheKeyUpdater<T> {
    /**
     * Updates the given digest with the option's key bytes and value.
     *
     * @param x       The bytes of the option's key.
     * @param message The option's value.
     * @param digest  The digest to update.
     */
    void update(@NonNull byte[] x, @NonNull T message, @NonNull MessageDigest digest);
  }
}
