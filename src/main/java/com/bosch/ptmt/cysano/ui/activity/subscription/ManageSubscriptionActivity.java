/*
 * Shows the in-app subscription management screen: it inflates the layout, shows the monthly price
 * passed in by the caller, and wires the navigation bar's start button and the activate button to
 * shared click dispatchers. Each time the screen resumes, a tracking event is sent.
 */
package com.bosch.ptmt.cysano.ui.activity.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bosch.app.lib.widget.DispatchClickListener;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.measrOn.R;

import app.cysano.listeners.ClickHandler;

import app.tracking.TrackingHelper;

import app.util.AndroidUtils;

public class ManageSubscriptionActivity extends AppCompatActivity {


    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Stays empty when the caller passes no monthly_price extra, so the price field is then
        // blank.
        String prizeTxt = "";
        super.onCreate(savedInstanceState);
        // Orientation is applied before the layout is inflated and shown.
        AndroidUtils.setScreenOrientation(this);

        // Inflate the layout and use it as content view
        View mView = View.inflate(this, R.layout.activity_manage_subscription, null);
        setContentView(mView);
        if (getIntent().getStringExtra("monthly_price") != null) {
            // The price is shown with an asterisk appended, e.g. "4,99 €" becomes "4,99 €*".
            prizeTxt = getIntent().getStringExtra("monthly_price") + "*";
        }

        final MeonNavigationBar meonNavigationBar = (MeonNavigationBar) mView.findViewById(R.id.meon_navigation_bar);
        // The integer passed to the listener selects which action runs for this button.
        meonNavigationBar.setOnStartButtonClickListener(new DispatchClickListener(this, 5));

        final Button activateMsSubscription = mView.findViewById(R.id.activate_subscription);
        // The activate button uses its own action code with the shared click handler.
        ClickHandler handler = new ClickHandler(this, 6);
        activateMsSubscription.setOnClickListener(handler);

        final TextView monthly_price_ms = mView.findViewById(R.id.monthly_price_ms);
        monthly_price_ms.setText(prizeTxt);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tracked in onResume, not onCreate, so returning to the screen is counted again.
        TrackingHelper.trackData("Cloud - Manage In App Subscription", null);
    }
}
