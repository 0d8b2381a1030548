package app.milestone.newfeature;

/**
 * The milestone dialog's fragment component is cast to this to run its injection.
 */
public interface MilestoneNewFeatureInjector {
    void injectDialog();
}
