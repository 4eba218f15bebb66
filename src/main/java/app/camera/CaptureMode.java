/*
 * Declares three capture-mode constants; the enum has no fields or methods.
 */
package app.camera;

public enum CaptureMode {
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
