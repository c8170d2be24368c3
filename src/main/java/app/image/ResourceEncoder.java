package app.image;

import androidx.annotation.NonNull;

import app.resource.Resource;

/**
 * An interface for writing resources to a File.
 *
 * @param <T> The type of the resource that will be encoded.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
  /**
   * Picks how a resource is written, given these options.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
