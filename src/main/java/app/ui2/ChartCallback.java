package app.ui2;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltalio.starclub.ChartMenuActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.MultiTypeAdapter;

/**
 * Reply and error listener of the chart list request: fills the chart names and links and shows
 * them in a two-column grid.
 */
public final class ChartCallback implements Response.Listener<String>, Response.ErrorListener {
    public final ChartMenuActivity activity;

    public ChartCallback(ChartMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.loader.hideLoading();
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                activity.chartNames.add(entry.getString("name"));
                activity.chartValues.add(entry.getString("href"));
            }
            activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            activity.recyclerView.setAdapter(new MultiTypeAdapter(activity, activity.chartNames, activity.chartValues));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.loader.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
