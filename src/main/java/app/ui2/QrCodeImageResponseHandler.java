package app.ui2;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zaltalio.starclub.QrCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import y1.k_2;
import y1.l_2;
import y1.m_2;

// Handles the QR code image response
public final class QrCodeImageResponseHandler implements l_2, k_2 {
	public final QrCodeActivity activity;

	public QrCodeImageResponseHandler(QrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void c(m_2 error) {
		final QrCodeActivity activity = this.activity;

		// Only a toast; the previous image and name stay on screen.
		Toast.makeText(activity.getApplicationContext(), "Error fetching image data", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void d(String response) {
		final QrCodeActivity activity = this.activity;

		Log.e("response", response);

		try {
			JSONObject json = new JSONObject(response);

			String imageName = json.getString("image");
			// Both keys are required. If either is missing, the parse error toast shows and the
			// image is left unchanged.
			String desc = json.getString("name");

			// imageName is appended as is, so "image" must already be a valid path segment.
			String imageUrl = "https://app.example/home777/" + imageName;

			// Load the QR image into the ImageView
			j7.r_2 picasso = j7.r_2.d();
			j7.w_2 creator;

			if (imageUrl == null) {
				creator = new j7.w_2(picasso, null);
			} else {
				if (imageUrl.trim().length() == 0) {
					throw new IllegalArgumentException("Path must not be empty.");
				}

				Uri uri = Uri.parse(imageUrl);
				creator = new j7.w_2(picasso, uri);
			}

			// The image load is started before the name is set. A failed load does not stop the
			// name from showing.
			creator.a(activity.qrImage);
			activity.qrNameText.setText(desc);

		} catch (JSONException error) {
			error.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "Error parsing JSON", Toast.LENGTH_SHORT).show();
		}
	}
}
