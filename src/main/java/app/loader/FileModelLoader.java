package app.loader;

import java.io.File;
import java.io.IOException;

import app.image.h_2;
import app.image.j_2;

import t6.v_2;

/**
 * Wraps a {@link File} in a {@link FileFetcher}; handles every file.
 */
public class FileModelLoader implements j_2 {

  @Override
  public v_2 a(Object model, int width, int height, h_2 options) throws IOException {
    // The model is cast to File, so any other type throws ClassCastException.
    return new FileFetcher((File) model);
  }

  @Override
  public boolean b(Object model, h_2 options) throws IOException {
    // Accepts every model, whatever its type.
    return true;
  }
}
