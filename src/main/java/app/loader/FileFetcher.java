/*
 * Wraps a non-null file as a Glide resource. The constructor rejects null with a
 * NullPointerException, get hands back that same file, getSize reports a fixed 1, and recycle
 * releases nothing.
 */
package app.loader;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileFetcher implements Resource {

  public final Object file;

  public FileFetcher(File fileArg) {
    file = (File) Objects.requireNonNull(fileArg, "Argument must not be null");
  }

  @Override
  public Class getResourceClass() {
    return file.getClass();
  }

  @Override
  public void recycle() {
    // Do nothing.
  }

  @Override
  public final Object get() {
    return file;
  }

  @Override
  public final int getSize() {
    return 1;
  }
}
