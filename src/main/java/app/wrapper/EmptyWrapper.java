package app.wrapper;

import app.state.ProjectState;

/** Wrapper carrying no value. */
public final class EmptyWrapper implements ProjectState {}
