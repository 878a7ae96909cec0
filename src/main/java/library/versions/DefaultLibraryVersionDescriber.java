/*
 * Produces a space-separated "name/version" listing from a fixed set of components plus the shared
 * registry's current contents.
 */
package library.versions;

import java.util.Iterator;
import java.util.Set;

public class DefaultLibraryVersionDescriber implements LibraryVersionDescriber {
    public final String libraries;
    public final LibraryVersionRegistry registry;

    /**
     * The listing for the fixed set is computed once in the constructor, while the registry is
     * read again on every getDescription call.
     */
    public static String formatLibraries(Set<LibraryVersion> components) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = components.iterator();
        while (iterator.hasNext()) {
            LibraryVersion version = iterator.next();
            // Each element is cast to AutoValueLibraryVersion, so any other LibraryVersion
            // subclass throws ClassCastException. For example, entries (a, 1.0) and (b, 2.0) give
            // "a/1.0 b/2.0" in the set's iteration order, and an empty set gives "".
            sb.append(((AutoValueLibraryVersion) version).libraryName);
            sb.append('/');
            sb.append(((AutoValueLibraryVersion) version).version);
            // The space is added only between entries, so the result has no trailing space.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public DefaultLibraryVersionDescriber(
            Set<LibraryVersion> components,
            LibraryVersionRegistry registry) {
        this.libraries = formatLibraries(components);
        this.registry = registry;
    }

    public String getDescription() {
        Set<LibraryVersion> libraryVersions = registry.getLibraryVersions();
        // An empty registry returns the cached listing alone, so no dangling separator is
        // appended.
        if (libraryVersions.isEmpty()) {
            return libraries;
        }
        return libraries + " " + formatLibraries(libraryVersions);
    }
}
