/*
 * Builds a Firebase ComponentRuntime whose describer component depends on the set of
 * LibraryVersion components, then checks the description string it gives. Versions from the
 * container come first and those in the process-wide LibraryVersionRegistry follow, each written
 * as name/version and separated by a space.
 */
package library.versions;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import org.junit.Test;

import java.util.Collections;

public class LibraryVersionComponentTest {

    @Test
    public void describesTheContainersVersionsThenTheRegistrys() {
        Component<DefaultLibraryVersionDescriber> description = Component.builder(DefaultLibraryVersionDescriber.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(LibraryVersionComponent.INSTANCE)
                .build();
        // Runnable::run runs eager work on the calling thread, and intoSet adds the version "a" to
        // the set the describer depends on.
        ComponentRuntime runtime = new ComponentRuntime(
                Runnable::run, Collections.emptyList(), description,
                Component.intoSet(new AutoValueLibraryVersion("a", "1.0"), LibraryVersion.class));
        assertEquals("a/1.0", runtime.get(DefaultLibraryVersionDescriber.class).getDescription());
        // The registry is read again on each call to getDescription, so an entry added afterwards
        // shows up at the end: "a/1.0 b/2".
        LibraryVersionRegistry.getInstance().libraryVersions.add(new AutoValueLibraryVersion("b", "2"));
        assertEquals("a/1.0 b/2", runtime.get(DefaultLibraryVersionDescriber.class).getDescription());
        // The registry is a shared singleton, so the added entry is removed here to keep it out of
        // other tests.
        LibraryVersionRegistry.getInstance().libraryVersions.clear();
    }
}
