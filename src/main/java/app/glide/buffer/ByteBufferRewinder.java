/*
 * Glide DataRewinder for ByteBuffer data: rewindAndGet sets the held buffer's position back to
 * zero and returns that same buffer, so a decoder can read it again from the start. The nested
 * Factory builds one rewinder per buffer and reports ByteBuffer as its data class so Glide can
 * match it to ByteBuffer data.
 */
package app.glide.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
  public final ByteBuffer buffer;

  @Override // com.bumptech.glide.load.data.DataRewinder
  public ByteBuffer rewindAndGet() throws IOException {
    ((Buffer) this.buffer).position(0);
    return this.buffer;
  }

  /**
   * Empty, because the rewinder only holds a reference and owns nothing to release.
   */
  @Override // com.bumptech.glide.load.data.DataRewinder
  public void cleanup() {
  }

  public static class Factory implements DataRewinder.Factory<ByteBuffer> {
    @Override // com.bumptech.glide.load.data.DataRewinder.Factory
    public DataRewinder<ByteBuffer> build(ByteBuffer buffer) {
      return new ByteBufferRewinder(buffer);
    }

    @Override // com.bumptech.glide.load.data.DataRewinder.Factory
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }
}
