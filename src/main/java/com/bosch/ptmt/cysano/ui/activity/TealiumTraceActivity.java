/*
 * Shows a screen with two buttons and a trace id text field, building its InputDialogBinding by
 * hand from the inflated layout. onCreate looks up each required view in turn and, if any is
 * absent, fails with the resource name of the first one missing. Otherwise it sets the content
 * view and attaches click handlers to the binding's two buttons.
 */
package com.bosch.ptmt.cysano.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.DispatchClickListener;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

import app.databinding.InputDialogBinding;

import app.cysano.listeners.ClickHandler;

public class TealiumTraceActivity extends AppCompatActivity {

    /**
     * Static, so the value outlives any one instance and is shared across them.
     */
    public static String currentTraceId = "";
    public InputDialogBinding binding;

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_tealium_trace, null, false);

        // Bind the views by hand; the id of the first missing view is reported
        int missingId = R.id.button_end_trace;
        Button endTraceButton = ViewBindings.findChildViewById(view, R.id.button_end_trace);
        if (endTraceButton != null) {
            missingId = R.id.button_join_trace;
            Button joinTraceButton = ViewBindings.findChildViewById(view, R.id.button_join_trace);
            if (joinTraceButton != null) {
                missingId = R.id.editText_trace_id;
                EditText traceIdText = ViewBindings.findChildViewById(view, R.id.editText_trace_id);
                if (traceIdText != null) {
                    missingId = R.id.meon_navigation_bar;
                    // The navigation bar must exist, but it is not kept in the binding.
                    if ((MeonNavigationBar) ViewBindings.findChildViewById(view, R.id.meon_navigation_bar) != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new InputDialogBinding(root, endTraceButton, joinTraceButton, traceIdText);
                        setContentView(root);

                        binding.negativeButton.setOnClickListener(new DispatchClickListener(this, 3));
                        binding.positiveButton.setOnClickListener(new ClickHandler(this, 4));
                        // Returning here skips the failure path below, which is reached only when
                        // a lookup returned null.
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
