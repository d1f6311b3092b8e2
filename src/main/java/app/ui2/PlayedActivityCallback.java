package app.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltalio.starclub.PlayedActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.BetListAdapter;

/**
 * Reply and error listener of the played games request: lists the bets, or shows the no-data
 * image when there are none.
 */
public final class PlayedActivityCallback implements Response.Listener<String>, Response.ErrorListener {
    public final PlayedActivity activity;

    public PlayedActivityCallback(PlayedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.loader.hideLoading();
        try {
            JSONArray data = new JSONObject(response).optJSONArray("data");
            if (data == null || data.length() == 0) {
                activity.noDataImage.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
                return;
            }
            ArrayList dates = new ArrayList();
            ArrayList bazars = new ArrayList();
            ArrayList amounts = new ArrayList();
            ArrayList bets = new ArrayList();
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                dates.add(entry.getString("date"));
                bazars.add(entry.getString("bazar"));
                amounts.add(entry.getString("amount"));
                bets.add(entry.getString("bet"));
            }
            activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
            activity.recyclerView.setAdapter(new BetListAdapter(dates, bazars, amounts, bets));
            activity.noDataImage.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.noDataImage.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.loader.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
