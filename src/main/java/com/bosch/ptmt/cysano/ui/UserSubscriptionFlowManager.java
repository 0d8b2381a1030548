package com.bosch.ptmt.cysano.ui;

import android.content.Intent;
import android.net.Uri;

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
import com.android.billingclient.api.BillingFlowParams;

import app.billing.ProductDetailsListener;
import app.billing.PurchaseResultListener;
import app.billing.PurchasesUpdatedListener;
import app.billing.ResponseCodeListener;
import app.billing.SubscriptionBillingManager;

import com.android.billingclient.api.ProductDetails;

import app.util.Constants;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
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
    public final ConnectionLiveData connectionLiveData;
    public final EncryptedSharedPreference preferences;

    public SubscriptionBillingManager billingHelper;
    public ActivityResultLauncher<Intent> subscriptionLauncher;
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
        UserSubscriptionFlowManager manager = new UserSubscriptionFlowManager(activity, connectionLiveData, preferences);

        Lifecycle lifecycle = manager.activity.getLifecycle();
        lifecycle.addObserver(manager);

        manager.subscriptionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Purchases made there arrive through the billing listeners, not through this result.
                }
        );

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
        manager.billingHelper = new SubscriptionBillingManager(
                activity, manager, manager, manager, manager, InAppConstantUtils.availableSkus);
        return manager;
    }

    /**
     * Starts the Play billing flow for the product sku with the given offer token; the first of the
     * current purchases is the one replaced. Does nothing while the product's details are unknown.
     */
    public void openPlanSubscriptionFlow(@NonNull String sku,
                                         @NonNull List<Purchase> purchases,
                                         @Nullable String offerToken) {
        ProductDetails details = (ProductDetails) productDetails.get(sku);
        if (details == null || billingHelper == null || !billingHelper.getBillingClient().isReady()) {
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder params =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        if (offerToken != null && !offerToken.isEmpty()) {
            params.setOfferToken(offerToken);
        }
        String oldProductId = purchases.isEmpty() ? "" : purchases.get(0).getProducts().get(0);
        String oldToken = purchases.isEmpty() ? "" : purchases.get(0).getPurchaseToken();
        billingHelper.launchBillingFlow(oldProductId, Collections.singletonList(params.build()), oldToken, activity);
    }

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
        try {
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
        Lifecycle lifecycle = this.activity.getLifecycle();
        lifecycle.removeObserver(this);
        subscriptionLauncher.unregister();

        if (billingHelper != null) {
            if (billingHelper.getBillingClient().isReady())
                billingHelper.getBillingClient().endConnection();
            billingHelper.setPurchaseResultListener(null);
            billingHelper.setResponseCodeListener(null);
            billingHelper.setPurchasesUpdatedListener(null);
            billingHelper.setProductDetailsListener(null);
        }
    }

    /**
     * Opens the subscription overview.
     */
    public void showSubscriptionFlow() {
        subscriptionLauncher.launch(new Intent().setClassName(activity,
                "com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionActivity"));
    }

    public void openWebsite() {
        Intent browserIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://website.example/")
        );

        activity.startActivity(Intent.createChooser(
                browserIntent,
                activity.getString(R.string.open_with)
        ));
    }

    public void storePurchase(@NonNull Purchase purchase) {
        ArrayList<String> skuList = purchase.getSkus();

        if (skuList.contains("com.bosch.ptmt.cysano.pro")) {
            preferences.setInAppPurchaseSku("com.bosch.ptmt.cysano.pro");
        } else if (skuList.contains("com.bosch.ptmt.cysano.pro.export")) {
            preferences.setInAppPurchaseSku("com.bosch.ptmt.cysano.pro.export");
        }

        preferences.setInAppPurchaseDate(purchase.getPurchaseTime());
    }

    @Override
    public void onProductDetailsReceived(Map<String, ProductDetails> data) {
        productDetails.putAll(data);
        if (activity instanceof ProductDetailsListener)
            ((ProductDetailsListener)activity).onProductDetailsReceived(data);
    }

    @Override
    public void onPurchasesUpdated(@Nullable List<Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases ) {
                ArrayList<String> skuList = purchase.getSkus();

                for ( String id : skuList ) {
                    storePurchase(purchase);
                }
            }
        }

        if (activity instanceof PurchasesUpdatedListener)
            ((PurchasesUpdatedListener)activity).onPurchasesUpdated(purchases);
    }

    /**
     * Asks Play for the user's current subscriptions and for the subscription products, and hands
     * each answer on the main thread to the screen when it listens for it. Does nothing while the
     * billing connection is not ready; the stored user data is left to the listeners.
     */
    public void getLatestInformationFromPlaystore(@NonNull AppCompatActivity screen,
                                                  @NonNull UserRepository userRepository) {
        if (billingHelper == null || !billingHelper.getBillingClient().isReady()) {
            return;
        }
        BillingClient client = billingHelper.getBillingClient();
        if (screen instanceof PurchaseHistoryResponseListener) {
            client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                    (result, purchases) -> {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            screen.runOnUiThread(() -> ((PurchaseHistoryResponseListener) screen).onPurchaseHistoryResponse(purchases));
                        }
                    });
        }
        if (screen instanceof SubscriptionProductResponseListener) {
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (String sku : InAppConstantUtils.availableSkus) {
                products.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
            }
            client.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                    (result, detailsList) -> {
                        Map<String, ProductDetails> details = new HashMap<>();
                        for (ProductDetails item : detailsList) {
                            details.put(item.getProductId(), item);
                        }
                        screen.runOnUiThread(() -> ((SubscriptionProductResponseListener) screen).onSubscriptionProductListResponse(details));
                    });
        }
    }
}
