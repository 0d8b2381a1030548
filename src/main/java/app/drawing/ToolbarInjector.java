package app.drawing;

/**
 * Fragment-component side of the drawing toolbar: told when a toolbar item is clicked and when the
 * toolbar navigates up.
 */
public interface ToolbarInjector {
    void onItemClicked();

    void onNavigateUp();
}
