/*
 * Handles buttons on the QR payment screen. Code 0 closes it and code 1 opens the support URL. Any
 * other code checks that the amount and transaction ID are non-empty and then submits a
 * QrPaymentRequest. The LoadingDialog is a local created on each submit and handed to the response
 * handlers, which are responsible for hiding it.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaltalio.starclub.QrCodeActivity;

import app.config.AppConfig;

// View Listener for the QrCodeActivity
public final class QrCodeClickListener implements View.OnClickListener {
	public final int action;
	public final QrCodeActivity activity;

	public QrCodeClickListener(QrCodeActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final QrCodeActivity activity = this.activity;

		switch (action) {
			case 0:
				activity.finish();
				break;
			case 1: {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getSupportUrl(activity.getApplicationContext())));
				activity.startActivity(intent);
				break;
			}
			default: {
				String amount = activity.amountInput.getText().toString().trim();
				String txnId = activity.txnIdInput.getText().toString().trim();

				// Fields are checked in order, so only one error shows at a time and the amount
				// error comes first. The amount's content is not checked beyond being non-empty.
				if (amount.isEmpty()) {
					activity.amountInput.setError("Enter amount");
				} else if (txnId.isEmpty()) {
					activity.txnIdInput.setError("Enter transaction ID");
				} else {
					LoadingDialog loader = new LoadingDialog(1, activity);
					loader.showLoading();

					Context ctx = activity.getApplicationContext();

					com.android.volley.RequestQueue queue = RequestQueues.newRequestQueue(ctx);

					// The request gets two separate handler instances that share the same loader.
					com.android.volley.toolbox.StringRequest request = new QrPaymentRequest(
						activity, 
						new QrPaymentResponseHandler(activity, loader),
						new QrPaymentResponseHandler(activity, loader),
						amount, 
						txnId
					);

					// Uses a 0 ms initial timeout, the default retry count and a backoff
					// multiplier of 1.
					request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
					queue.add(request);
				}
				break;
			}
		}
	}
}
