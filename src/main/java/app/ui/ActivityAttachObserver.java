package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.navigation.NavigationCommand;

/**
 * Executes each observed navigation command on the activity hosting the drawing fragment.
 */
public final class ActivityAttachObserver implements Observer<NavigationCommand> {

    public final DrawingFragment fragment;

    public ActivityAttachObserver(DrawingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(NavigationCommand navigationCommand) {
        // The fragment must be attached to an AppCompatActivity, or requireActivity or the cast
        // throws.
        navigationCommand.execute((AppCompatActivity) fragment.requireActivity());
    }
}
