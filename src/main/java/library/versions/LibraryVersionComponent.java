package library.versions;

import c.b.c.b.f_2;
import c.b.c.b.j_2;

public final class LibraryVersionComponent implements j_2 {
  public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

  /**
   * Combines the container's LibraryVersion set with the shared registry singleton.
   */
  @Override
  public Object a(f_2 container) {
    return new ComponentRuntime(
        container.d(LibraryVersion.class),
        LibraryVersionRegistry.getInstance());
  }
}
