package app.ui;

/**
 * The component that HiltBaseFragmentCompat casts to on its first attach, to inject DrawingFragment.
 */
public interface DrawingFragmentInjector {
    void onCanvasChanged(DrawingFragment drawingFragment);
}
