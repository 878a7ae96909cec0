package library.versions;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Firebase component factory whose create builds a new describer from the container's
 * LibraryVersion set and the process-wide registry. INSTANCE is the single shared factory.
 */
public final class LibraryVersionComponent implements ComponentFactory {
  public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

  @Override
  public Object create(ComponentContainer container) {
    return new DefaultLibraryVersionDescriber(
        container.setOf(LibraryVersion.class),
        LibraryVersionRegistry.getInstance());
  }
}
