/*
 * Resolves the TypeInfo description for a given Java class.
 */
package app.metadata;

public interface TypeInfoLookup {

	TypeInfo getTypeInfo(Class<?> cls);
}
