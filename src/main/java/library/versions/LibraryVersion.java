package library.versions;

/**
 * Struct that contains a library version.
 */
public abstract class LibraryVersion {
}
