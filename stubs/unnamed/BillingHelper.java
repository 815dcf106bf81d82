package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-app billing helper: no store can be reached here, so nothing is ever
 * purchased, no purchase flow starts and the listener is never called. Only a test's own call to
 * setPurchased marks a product as bought.
 */
public class BillingHelper {

    public interface BillingListener {
        void showMessage();

        void onPurchaseChanged();

        void onPurchaseRestored();
    }

    private static final Set<String> purchased = new HashSet<>();

    public BillingHelper(Activity activity, String licenseKey, BillingListener listener) {
    }

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    /** Starts no purchase: the store is not available. */
    public void purchase(Activity activity, String productId) {
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void loadPurchases() {
    }

    public void release() {
    }

    /** For tests only. */
    public static void setPurchased(String productId, boolean bought) {
        if (bought) {
            purchased.add(productId);
        } else {
            purchased.remove(productId);
        }
    }
}
