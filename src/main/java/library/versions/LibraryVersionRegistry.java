/*
 * Lazily created process-wide singleton that holds a set of library versions and hands it out
 * read-only.
 */
package library.versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
    /**
     * volatile makes a fully constructed registry visible to threads that read INSTANCE outside
     * the lock.
     */
    public static volatile LibraryVersionRegistry INSTANCE;
    public final Set<LibraryVersion> libraryVersions = new HashSet<>();

    public static LibraryVersionRegistry getInstance() {
        LibraryVersionRegistry registry = INSTANCE;
        if (registry == null) {
            synchronized (LibraryVersionRegistry.class) {
                // The field is read again under the lock so that two racing threads still create
                // only one registry.
                registry = INSTANCE;
                if (registry == null) {
                    registry = new LibraryVersionRegistry();
                    INSTANCE = registry;
                }
            }
        }
        return registry;
    }

    public Set<LibraryVersion> getLibraryVersions() {
        Set<LibraryVersion> set;
        synchronized (libraryVersions) {
            // unmodifiableSet returns a view, not a copy, so callers see later changes to the set.
            // The lock covers only creating the view, not reads made through it.
            set = Collections.unmodifiableSet(libraryVersions);
        }
        return set;
    }
}
