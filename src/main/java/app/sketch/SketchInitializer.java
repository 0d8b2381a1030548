/*
 * Contract for a step that sets up a SketchFragment, which is passed in as the argument.
 */
package app.sketch;

public interface SketchInitializer {
    public void initialize(SketchFragment fragment);
}
