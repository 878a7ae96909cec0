package app.core.model;

/**
 * Describes one annotation of a class that a TypeInfo describes.
 */
public interface AnnotationInfo {
}
