package works.cheers.instastalker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;

import timber.log.Timber;
import works.cheers.instastalker.data.model.entity.InstaStalking;

/**
 * Records the app's analytics events. No analytics service is available, so every event is
 * written to the log through Timber, tagged "analytics" and prefixed with the activity it comes
 * from.
 */
public class AnalyticsTracker {

    private static final String TAG = "analytics";

    private final AppCompatActivity activity;

    public AnalyticsTracker(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * params may be null.
     */
    public void logEvent(String name, Bundle params) {
        Timber.tag(TAG).i("%s: event %s %s", source(), name, params);
    }

    public void logSimpleEvent(String name) {
        logEvent(name, null);
    }

    public void logScreenView(String screenName) {
        Timber.tag(TAG).i("%s: screen view %s", source(), screenName);
    }

    public void logCheckoutStarted(String stalkingId) {
        Timber.tag(TAG).i("%s: checkout started for stalking %s", source(), stalkingId);
    }

    public void logConsumeStarted(Purchase purchase) {
        Timber.tag(TAG).i("%s: consume started for order %s at %d", source(),
                purchase.getOrderId(), purchase.getPurchaseTime());
    }

    /**
     * Records a consumed purchase that was not sent to stalker-api, with the consume result.
     * pendingStalking may be null.
     */
    public void logUnsavedPurchase(String purchaseToken, int result, InstaStalking pendingStalking) {
        Timber.tag(TAG).i("%s: unsaved purchase %s, result %d, stalking %s", source(),
                purchaseToken, result, pendingStalking == null ? null : pendingStalking.realmGet$id());
    }

    public void setPaidStalkingsProperty(int paidStalkingCount) {
        Timber.tag(TAG).i("%s: paid stalkings %d", source(), paidStalkingCount);
    }

    private String source() {
        return activity.getClass().getSimpleName();
    }
}
