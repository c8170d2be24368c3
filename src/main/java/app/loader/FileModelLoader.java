/*
 * Decodes a model into a FileFetcher by casting it to File and ignores the requested width, height
 * and options. Because handles accepts any model, a model that is not a File fails with a
 * ClassCastException inside decode.
 */
package app.loader;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps a {@link File} in a {@link FileFetcher}; handles every file.
 */
public class FileModelLoader implements ResourceDecoder {

  @Override
  public Resource decode(Object model, int width, int height, Options options) throws IOException {
    return new FileFetcher((File) model);
  }

  @Override
  public boolean handles(Object model, Options options) throws IOException {
    return true;
  }
}
