/*
 * Groups the two click listeners of the full-version dialog. One passes its activity and the
 * product id "full" to BillingHelper.purchase, and the other only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Buttons of the full-version dialog that a locked calculator shows.
 */
public final class PromoDialog {

	/** Starts the purchase of the full version. */
	public static final class BuyClickListener implements DialogInterface.OnClickListener {
		private final Activity activity;
		private final BillingHelper billingHelper;

		public BuyClickListener(Activity activity, BillingHelper billingHelper) {
			this.activity = activity;
			this.billingHelper = billingHelper;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The which argument is ignored, so the listener does the same on whatever button it
			// is set on.
			billingHelper.purchase(activity, "full");
		}
	}

	public static final class CancelClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}
