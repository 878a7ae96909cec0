/*
 * Describes a Java class by its annotations and a parent TypeInfo.
 */
package app.metadata;

import app.core.model.AnnotationInfo;

public interface TypeInfo {

	Class<?> getJavaClass();

	AnnotationInfo[] getAnnotations();
	
	TypeInfo getParentInfo();
}
