package app.state;

/** Marker for the request payloads (project, string or empty wrappers) handed to the sync controllers. */
public interface ProjectState {}
