/*
 * Handles the reply to a QR payment submission. It hides the LoadingDialog passed in by the click
 * listener before anything else, on both success and error. The server's "success" field is
 * compared as a string: "0" opens a confirmation dialog whose Close button uses
 * DialogActionListener code 6. Any other value shows the same toast as a network failure.
 */
package app.ui2;

import android.widget.Toast;

import com.zaltalio.starclub.QrCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Response and error handler for the QR payment request
public final class QrPaymentResponseHandler implements Response.Listener<String>, Response.ErrorListener {
	public final QrCodeActivity activity;
	public final LoadingDialog loader;

	public QrPaymentResponseHandler(QrCodeActivity activity, LoadingDialog loader) {
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		final QrCodeActivity activity = this.activity;

		loader.hideLoading();
		Toast.makeText(activity, "Network error", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String response) {
		final QrCodeActivity activity = this.activity;

		loader.hideLoading();

		try {
			JSONObject json = new JSONObject(response);
			// A reply without "success" throws here and ends in the "Server error" toast. The
			// loader has already been hidden by then.
			String success = json.getString("success");

			// For example, {"success":"0"} shows the dialog and {"success":"1"} shows a toast.
			if (success.equals("0")) {
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
				builder.setTitle("Request Received");
				builder.setMessage("We Received Your Payment Request Successfully. We will update your Wallet Balance shortly.");
				builder.setPositiveButton("Close", new DialogActionListener(activity, 6));
				builder.show();
			} else {
				Toast.makeText(activity, "Network error", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException error) {
			error.printStackTrace();
			Toast.makeText(activity, "Server error", Toast.LENGTH_SHORT).show();
		}
	}
}
