/*
 * Wraps a non-null byte array as an engine Resource whose size is the array length; recycle is
 * empty, so nothing is released when the resource is recycled.
 */
package app.glide.buffer;

import java.util.Objects;

import engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
  public final byte[] bytes;

  @Override // Resource
  public byte[] get() {
    return this.bytes;
  }

  @Override // Resource
  public int getSize() {
    return this.bytes.length;
  }

  @Override // Resource
  public void recycle() {
  }

  @Override // Resource
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  public ByteArrayResource(byte[] bytes) {
    // The null check here lets get and getSize dereference the array without checks of their own.
    Objects.requireNonNull(bytes, "Argument must not be null");
    this.bytes = bytes;
  }
}
