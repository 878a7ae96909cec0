package library.versions;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import org.junit.Test;

import java.util.Collections;

public class LibraryVersionComponentTest {

    @Test
    public void describesTheContainersVersionsThenTheRegistrys() {
        Component<ComponentRuntime> description = Component.builder(ComponentRuntime.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(LibraryVersionComponent.INSTANCE)
                .build();
        com.google.firebase.components.ComponentRuntime runtime = new com.google.firebase.components.ComponentRuntime(
                Runnable::run, Collections.emptyList(), description,
                Component.intoSet(new AutoValueLibraryVersion("a", "1.0"), LibraryVersion.class));
        assertEquals("a/1.0", runtime.get(ComponentRuntime.class).getDescription());
        LibraryVersionRegistry.getInstance().libraryVersions.add(new AutoValueLibraryVersion("b", "2"));
        assertEquals("a/1.0 b/2", runtime.get(ComponentRuntime.class).getDescription());
        LibraryVersionRegistry.getInstance().libraryVersions.clear();
    }
}
