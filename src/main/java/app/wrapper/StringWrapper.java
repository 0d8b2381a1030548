/*
 * A ProjectState holding one final string; NamedProjectWrapper extends it.
 */
package app.wrapper;

import app.state.ProjectState;

/** Wrapper carrying a string. */
public class StringWrapper implements ProjectState {
    public final String value;

    public StringWrapper(String value) {
        this.value = value;
    }
}
