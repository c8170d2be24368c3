package app.loader;

import java.io.File;
import java.util.Objects;

import t6.v_2;

public class FileFetcher implements v_2 {

  public final Object file;

  public FileFetcher(File fileArg) {
    // A null file is rejected here, so get never returns null.
    file = (File) Objects.requireNonNull(fileArg, "Argument must not be null");
  }

  @Override
  public Class d() {
    // Reports the runtime class of the wrapped file.
    return file.getClass();
  }

  @Override
  public void c() {
    // Do nothing.
  }

  @Override
  public final Object get() {
    return file;
  }

  @Override
  public final int a() {
    return 1;
  }
}
