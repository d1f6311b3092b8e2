package app.ui2;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltalio.starclub.GameRateActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply and error listener of the game rate request: puts the seven rates in their text fields.
 */
public final class GameRateCallback implements Response.Listener<String>, Response.ErrorListener {
    public final GameRateActivity activity;

    public GameRateCallback(GameRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.hideLoading();
        try {
            JSONObject rates = new JSONObject(response);
            activity.singleRate.setText(rates.optString("single"));
            activity.doubleRate.setText(rates.optString("doublegame"));
            activity.singlePattiRate.setText(rates.optString("singlepatti"));
            activity.doublePattiRate.setText(rates.optString("doublepatti"));
            activity.triplePattiRate.setText(rates.optString("tripepatti"));
            activity.halfSangamRate.setText(rates.optString("halfsangam"));
            activity.fullSangamRate.setText(rates.optString("fullsangam"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.progressDialog.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
