/*
 * Parses the reply that describes the QR image. It reads "image" and "name" from the JSON, builds
 * the image URL from a fixed base path and loads it into qrImage with Picasso, while qrNameText
 * shows the name. A missing key or bad JSON shows a toast, and a failed request shows a different
 * toast. Nothing here touches a loader.
 */
package app.ui2;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zaltalio.starclub.QrCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Handles the QR code image response
public final class QrCodeImageResponseHandler implements Response.Listener<String>, Response.ErrorListener {
	public final QrCodeActivity activity;

	public QrCodeImageResponseHandler(QrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		final QrCodeActivity activity = this.activity;

		Toast.makeText(activity.getApplicationContext(), "Error fetching image data", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String response) {
		final QrCodeActivity activity = this.activity;

		Log.e("response", response);

		try {
			JSONObject json = new JSONObject(response);

			String imageName = json.getString("image");
			String qrName = json.getString("name");

			// The image value is appended directly to the base path, with no separator added and
			// no encoding.
			String imageUrl = "https://app.example/home777/" + imageName;

			// Load the QR image into the ImageView
			com.squareup.picasso.Picasso picasso = com.squareup.picasso.Picasso.get();
			com.squareup.picasso.RequestCreator creator;

			if (imageUrl == null) {
				creator = picasso.load((Uri) null);
			} else {
				if (imageUrl.trim().length() == 0) {
					throw new IllegalArgumentException("Path must not be empty.");
				}

				Uri uri = Uri.parse(imageUrl);
				creator = picasso.load(uri);
			}

			// Picasso loads in the background, so the name text is usually set before the image
			// appears.
			creator.into(activity.qrImage);
			activity.qrNameText.setText(qrName);

		} catch (JSONException error) {
			error.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "Error parsing JSON", Toast.LENGTH_SHORT).show();
		}
	}
}
