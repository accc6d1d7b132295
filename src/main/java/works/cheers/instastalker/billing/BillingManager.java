package works.cheers.instastalker.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import timber.log.Timber;

/**
 * Talks to the in-app billing client for one activity: connects on creation, launches purchase
 * flows, consumes purchases and reports each step to its {@link BillingListener}.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private final Activity activity;

    private final BillingListener billingListener;

    private final BillingClient billingClient;

    private boolean serviceConnected;

    /**
     * Creates the billing client and starts its connection; the listener's
     * onBillingClientSetupFinished is called once the connection is set up.
     */
    public BillingManager(Activity activity, BillingListener billingListener) {
        this.activity = activity;
        this.billingListener = billingListener;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .build();

        startServiceConnection(billingListener::onBillingClientSetupFinished);
    }

    /**
     * Launches the purchase flow of the given product. Purchases the flow completes come back
     * through {@link #onPurchasesUpdated(int, List)}.
     */
    public void initiatePurchaseFlow(final String skuId, final String skuType) {
        executeServiceRequest(() -> {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSku(skuId)
                    .setType(skuType)
                    .build();
            int responseCode = billingClient.launchBillingFlow(activity, purchaseParams);
            Timber.d("purchase flow for %s launched with result: %d", skuId, responseCode);
        });
    }

    /**
     * Consumes the purchase with the given token and passes the client's result code
     * (0 = OK) to the listener's onPurchaseConsumed.
     */
    public void consumeAsync(final String purchaseToken) {
        executeServiceRequest(() -> billingClient.consumeAsync(purchaseToken,
                (responseCode, token) -> billingListener.onPurchaseConsumed(token, responseCode)));
    }

    /**
     * Ends the connection to the billing client.
     */
    public void destroy() {
        Timber.d("destroying the billing manager");
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        serviceConnected = false;
    }

    /**
     * Only a flow that ended OK with purchases reaches the listener; a cancelled or failed flow
     * is only logged.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            billingListener.onPurchasesUpdated(purchases);
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Timber.i("purchase flow cancelled by the user");
        } else {
            Timber.w("purchase flow ended with result: %d", responseCode);
        }
    }

    /**
     * Connects to the billing client and runs the request once the setup finished OK.
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                Timber.d("billing setup finished with result: %d", responseCode);
                if (responseCode == BillingClient.BillingResponse.OK) {
                    serviceConnected = true;
                    executeOnSuccess.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                serviceConnected = false;
            }
        });
    }

    /**
     * Runs the request now when connected, otherwise after connecting again.
     */
    private void executeServiceRequest(Runnable request) {
        if (serviceConnected) {
            request.run();
        } else {
            startServiceConnection(request);
        }
    }

    /**
     * Receives the steps of the billing flow.
     */
    public interface BillingListener {

        void onBillingClientSetupFinished();

        void onPurchaseConsumed(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);
    }
}
