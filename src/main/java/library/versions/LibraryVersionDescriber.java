package library.versions;

/** Produces a formatted string containing the libraries and versions registered via registrar. */
public interface LibraryVersionDescriber {
}
