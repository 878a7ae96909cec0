/*
 * Immutable pair of library name and version that rejects null for either field at construction
 * and bases equality, hashing and text form on both fields.
 */
package library.versions;

public final class AutoValueLibraryVersion extends LibraryVersion {

  public final String libraryName;
  public final String version;

  public AutoValueLibraryVersion(
      String libraryName,
      String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only another AutoValueLibraryVersion can be equal, even though the declared base type is
    // LibraryVersion.
    if (o instanceof AutoValueLibraryVersion) {
      AutoValueLibraryVersion that = (AutoValueLibraryVersion) o;
      return (this.libraryName.equals(that.libraryName))
           && (this.version.equals(that.version));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field hash is mixed in by multiplying by 1000003 and then XOR-ing, so field order
    // affects the result. int overflow wraps silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }

}
