/*
 * Bridges Play subscription billing and an activity. Each of the two factories registers the
 * manager as a lifecycle observer and as an activity-result launcher; create then builds a
 * SubscriptionBillingManager and createAndAttach an InAppSubscriptionPurchase connection. Billing
 * callbacks land on the manager, which records product details in a shared map and writes
 * purchased skus and times to the encrypted preferences. It then forwards each callback to the
 * activity when the activity implements the matching listener. The launch methods look product
 * details up in that map by product id, and clearPurchaseConnection ends both connections when the
 * activity is destroyed.
 */
package com.bosch.ptmt.cysano.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.Purchase;
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.exception.InAppPurchaseException;
import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cysano.data.repository.user.UserRepository;
import com.bosch.ptmt.cysano.iap.InAppConstantUtils;

import app.billing.ProductDetailsListener;
import app.billing.PurchaseResultListener;
import app.billing.PurchasesUpdatedListener;
import app.billing.ResponseCodeListener;
import app.billing.SubscriptionBillingManager;

import com.android.billingclient.api.ProductDetails;

import app.util.Constants;

import com.bosch.ptmt.cysano.iap.AckSubscriptionListener;
import com.bosch.ptmt.cysano.iap.AckSubscriptionUnableToPurchaseListener;
import com.bosch.ptmt.cysano.iap.InAppSubscriptionPurchase;
import com.bosch.ptmt.cysano.iap.PurchaseHistoryResponseListener;
import com.bosch.ptmt.cysano.iap.SubscriptionProductResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserSubscriptionFlowManager<T extends AppCompatActivity> implements LifecycleObserver, PurchaseResultListener, ResponseCodeListener, PurchasesUpdatedListener, ProductDetailsListener {
    public final T activity;
    /**
     * Used only by create, where it selects the product list through getSkuList; createAndAttach
     * leaves it null.
     */
    public final ConnectionLiveData connectionLiveData;
    /**
     * Receives the purchased sku and the purchase time in storePurchase.
     */
    public final EncryptedSharedPreference preferences;

    /**
     * Set only by create, while inAppPurchase is set only by createAndAttach or
     * getLatestInformationFromPlaystore; processPurchases needs the former and
     * openPlanSubscriptionFlow the latter.
     */
    public SubscriptionBillingManager billingHelper;
    public InAppSubscriptionPurchase inAppPurchase;
    public ActivityResultLauncher<Intent> subscriptionLauncher;
    /**
     * Maps product id to ProductDetails and is filled by onProductDetailsReceived and by the
     * products callback of connectToPlaystore. A later delivery overwrites entries with the same
     * id, and the raw type is why reads cast to ProductDetails.
     */
    public final HashMap productDetails = new HashMap<>();

    public UserSubscriptionFlowManager(@NonNull T activity,
                                       @NonNull ConnectionLiveData connectionLiveData,
                                       @NonNull EncryptedSharedPreference preferences) {
        this.activity = activity;
        this.connectionLiveData = connectionLiveData;
        this.preferences = preferences;
    }

    public static <T extends AppCompatActivity> UserSubscriptionFlowManager<T> create(
            @NonNull T activity,
            @NonNull ConnectionLiveData connectionLiveData,
            @NonNull EncryptedSharedPreference preferences) {
        // The same object is passed in each of the four listener positions below, so every
        // callback of the billing manager comes back to this class.
        UserSubscriptionFlowManager manager = new UserSubscriptionFlowManager(activity, connectionLiveData, preferences);

        // Adding the observer makes Lifecycle call clearPurchaseConnection on ON_DESTROY.
        // registerForActivityResult must run before the activity reaches STARTED, so both
        // factories belong in the activity's setup, typically onCreate.
        Lifecycle lifecycle = manager.activity.getLifecycle();
        lifecycle.addObserver(manager);

        manager.subscriptionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Purchases made there arrive through the billing listeners, not through this result.
                }
        );

        // Because a connectionLiveData is given here, the query list is the four fixed ids of
        // getSkuList.
        manager.billingHelper = new SubscriptionBillingManager(
                activity,
                manager,
                manager,
                manager,
                manager,
                getSkuList(connectionLiveData)
        );

        return manager;
    }

    /**
     * Creates the manager for the subscription screens, attaches it to the activity's lifecycle and
     * starts the billing connection, which queries every product id of InAppConstantUtils.
     */
    public static <T extends AppCompatActivity> UserSubscriptionFlowManager<T> createAndAttach(
            @NonNull T activity,
            @NonNull EncryptedSharedPreference preferences,
            @NonNull AuthRepository authRepository,
            @NonNull UserRepository userRepository,
            @NonNull GlobalEventTracker eventTracker) {
        UserSubscriptionFlowManager<T> manager = new UserSubscriptionFlowManager<>(activity, null, preferences);
        manager.activity.getLifecycle().addObserver(manager);
        manager.subscriptionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Purchases made there arrive through the billing listeners, not through this result.
                }
        );
        // The activity itself is the screen, so it receives the purchase, subscription and product
        // callbacks for whichever listener interfaces it implements.
        manager.inAppPurchase = manager.connectToPlaystore(activity, userRepository);
        return manager;
    }

    /**
     * A billing connection for the screen: once connected it queries the user's current
     * subscriptions and every product id of InAppConstantUtils. The products are kept here (for
     * openPlanSubscriptionFlow) and, like the subscriptions and the outcome of a purchase flow,
     * handed to the screen when it listens for them.
     */
    private InAppSubscriptionPurchase connectToPlaystore(@NonNull AppCompatActivity screen,
                                                         @NonNull UserRepository userRepository) {
        return new InAppSubscriptionPurchase(
                screen,
                screen instanceof AckSubscriptionListener ? (AckSubscriptionListener) screen : null,
                screen instanceof AckSubscriptionUnableToPurchaseListener ? (AckSubscriptionUnableToPurchaseListener) screen : null,
                purchases -> {
                    // The purchases are copied into an ArrayList first. onPurchasesUpdated stores
                    // them in preferences and forwards them to the manager's activity, while a
                    // screen implementing PurchaseHistoryResponseListener gets the original list.
                    // When screen and activity are one object implementing both interfaces, it
                    // hears of the purchases twice.
                    onPurchasesUpdated(purchases == null ? null : new ArrayList<Purchase>(purchases));
                    if (screen instanceof PurchaseHistoryResponseListener)
                        ((PurchaseHistoryResponseListener) screen).onPurchaseHistoryResponse(purchases);
                },
                details -> {
                    // A null map is not merged, but it is still passed on to the screen.
                    if (details != null) productDetails.putAll(details);
                    if (screen instanceof SubscriptionProductResponseListener)
                        ((SubscriptionProductResponseListener) screen).onSubscriptionProductListResponse(details);
                },
                InAppConstantUtils.availableSkus,
                userRepository);
    }

    /**
     * Starts the Play billing flow for the product sku with the given offer token; the first of the
     * current purchases is the one replaced. Does nothing while the product's details are unknown.
     */
    public void openPlanSubscriptionFlow(@NonNull String sku,
                                         @NonNull List<Purchase> purchases,
                                         @Nullable String offerToken) {
        // On the create path inAppPurchase is null unless getLatestInformationFromPlaystore has
        // run, so the call is ignored.
        if (inAppPurchase == null) {
            return;
        }
        try {
            // A missing offer token becomes the empty string, and the details are null for an id
            // not yet received.
            inAppPurchase.launchBillingFLow(activity, (ProductDetails) productDetails.get(sku), purchases,
                    offerToken != null ? offerToken : "");
        } catch (InAppPurchaseException e) {
            // The flow's parameters could not be built: the purchase does not start.
            Log.w("UserSubscriptionFlowManager", "Play billing flow not started", e);
        }
    }

    /**
     * The four fixed ids come back as an unmodifiable list only when a connectionLiveData is
     * given; with null the caller gets an empty list that can be modified.
     */
    public static List<String> getSkuList(@Nullable ConnectionLiveData connectionLiveData) {
        List<String> skuList;
        if (connectionLiveData != null) {
            skuList = Collections.unmodifiableList(
                    new ArrayList<String>(Arrays.asList(
                            "com.bosch.ptmt.cysano.pro",
                            "sls.com.bosch.ptmt.cysano.pro",
                            "demo.com.bosch.ptmt.cysano",
                            "com.bosch.ptmt.cysano.pro.export")));
        } else {
            skuList = new ArrayList<>();
        }
        return skuList;
    }

    @Override
    public void onPurchaseResult(com.android.billingclient.api.BillingResult result, Purchase purchase) {
        // Each listener callback forwards this way: the activity hears of it only if it implements
        // the same interface; otherwise the call ends here.
        if (activity instanceof PurchaseResultListener) {
            ((PurchaseResultListener) activity).onPurchaseResult(result, purchase);
        }
    }

    @Override
    public void onResponseCode(int responseCode) {
        if (activity instanceof ResponseCodeListener) {
            ((ResponseCodeListener) activity).onResponseCode(responseCode);
        }
    }

    public void processPurchases(String subsId,
                                 List<Purchase> purchases,
                                 Boolean downgrade) {
        // An InAppPurchaseException ends the attempt without any callback to the activity.
        try {
            // The check is on the map as a whole, so when some details are present but none for
            // subsId, null details reach launchPurchase; downgrade is passed on unchanged.
            if(!productDetails.isEmpty()) {
                billingHelper.launchPurchase(
                        activity,
                        (ProductDetails) productDetails.get(subsId),
                        purchases,
                        downgrade
                );
            }
        } catch (InAppPurchaseException e) {
            float UNIT_FLOAT = Constants.UNIT_FLOAT;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearPurchaseConnection() {
        // The manager detaches from the lifecycle and unregisters the launcher first; both
        // factories set subscriptionLauncher, so it is non-null here.
        Lifecycle lifecycle = this.activity.getLifecycle();
        lifecycle.removeObserver(this);
        subscriptionLauncher.unregister();

        if (billingHelper != null) {
            // endConnection is called only on a ready client. The four listeners are then cleared
            // so that late billing callbacks no longer reach this manager or its activity.
            if (billingHelper.getBillingClient().isReady())
                billingHelper.getBillingClient().endConnection();
            billingHelper.setPurchaseResultListener(null);
            billingHelper.setResponseCodeListener(null);
            billingHelper.setPurchasesUpdatedListener(null);
            billingHelper.setProductDetailsListener(null);
        }
        if (inAppPurchase != null) {
            // Ends the connection built by createAndAttach or getLatestInformationFromPlaystore.
            inAppPurchase.endConnection();
        }
    }

    /**
     * Opens the subscription overview.
     */
    public void showSubscriptionFlow() {
        // The target is named by a class string within the activity's package, and its result is
        // ignored by the launcher registered in the factories.
        subscriptionLauncher.launch(new Intent().setClassName(activity,
                "com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionActivity"));
    }

    public void openWebsite() {
        Intent browserIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://website.example/")
        );

        // The chooser shows the app picker titled with the open_with string, even when a default
        // browser exists.
        activity.startActivity(Intent.createChooser(
                browserIntent,
                activity.getString(R.string.open_with)
        ));
    }

    public void storePurchase(@NonNull Purchase purchase) {
        ArrayList<String> skuList = purchase.getSkus();

        // pro wins when a purchase holds both ids. For a purchase with neither, the stored sku
        // stays as it was, but the date is still overwritten with the purchase time in
        // milliseconds.
        if (skuList.contains("com.bosch.ptmt.cysano.pro")) {
            preferences.setInAppPurchaseSku("com.bosch.ptmt.cysano.pro");
        } else if (skuList.contains("com.bosch.ptmt.cysano.pro.export")) {
            preferences.setInAppPurchaseSku("com.bosch.ptmt.cysano.pro.export");
        }

        preferences.setInAppPurchaseDate(purchase.getPurchaseTime());
    }

    @Override
    public void onProductDetailsReceived(Map<String, ProductDetails> data) {
        // Entries merge by product id, so a second delivery updates the map rather than replacing
        // it; data must be non-null for putAll.
        productDetails.putAll(data);
        if (activity instanceof ProductDetailsListener)
            ((ProductDetailsListener)activity).onProductDetailsReceived(data);
    }

    @Override
    public void onPurchasesUpdated(@Nullable List<Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases ) {
                ArrayList<String> skuList = purchase.getSkus();

                // storePurchase runs once per sku id of a purchase, writing the same values each
                // time. Afterwards the preferences hold the time of the last purchase that has any
                // sku, and the sku of the last purchase holding pro or pro.export. Example: for
                // purchases [A(pro), B(other)], the stored sku is pro and the date is B's time.
                for ( String id : skuList ) {
                    storePurchase(purchase);
                }
            }
        }

        // The activity is told after preferences are updated, and also for a null or empty list.
        if (activity instanceof PurchasesUpdatedListener)
            ((PurchasesUpdatedListener)activity).onPurchasesUpdated(purchases);
    }

    /**
     * Asks Play anew for the user's current subscriptions and for the subscription products, through
     * a new billing connection for the screen (see connectToPlaystore); the previous one is ended.
     */
    public void getLatestInformationFromPlaystore(@NonNull AppCompatActivity screen,
                                                  @NonNull UserRepository userRepository) {
        // The old connection is ended before the new one is made, so it is not left open beside
        // its replacement.
        if (inAppPurchase != null) {
            inAppPurchase.endConnection();
        }
        inAppPurchase = connectToPlaystore(screen, userRepository);
    }
}
