package app.skins.editor.tools;

/**
 * What a touch on the pixel grid does: paint, clear to transparent, or pick the touched colour.
 */
public enum Tool {
    PENCIL,
    ERASER,
    COLOR_PICKER
}
