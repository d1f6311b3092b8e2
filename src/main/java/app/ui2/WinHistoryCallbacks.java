/*
 * Handles the Volley reply for the win history screen. It parses a "data" array into four parallel
 * lists, hands them to a HistoryAdapter in a one-column grid, and switches between the list and a
 * no-data image. The progress dialog is dismissed on every outcome, and an error reply only shows
 * a connectivity toast.
 */
package app.ui2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.HistoryAdapter;

import com.zaltalio.starclub.WinHistoryActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WinHistoryCallbacks implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public final WinHistoryActivity activity;

    public WinHistoryCallbacks(WinHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(String response) {
        Log.e("edsa", "efsdc" + response);
        this.activity.progressDialog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            // The four lists stay index-aligned because each entry adds to all four in one step.
            // If any field is missing, the exception aborts before the adapter is built.
            ArrayList types = new ArrayList();
            ArrayList dates = new ArrayList();
            ArrayList remarks = new ArrayList();
            ArrayList amounts = new ArrayList();
            if (reply.has("data")) {
                JSONArray entries = reply.getJSONArray("data");
                // An empty array and a missing "data" key both show the no-data image and hide the
                // list.
                if (entries.length() == 0) {
                    this.activity.noDataImage.setVisibility(View.VISIBLE);
                    this.activity.recyclerView.setVisibility(View.GONE);
                    return;
                }
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    dates.add(entry.getString("date"));
                    amounts.add(entry.getString("amount"));
                    remarks.add(entry.getString("remark"));
                    types.add(entry.getString("type"));
                }
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = new HistoryAdapter(this.activity, dates, remarks, amounts, types);
                // A GridLayoutManager with a span count of 1 lays the items out in a single
                // column.
                this.activity.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 1));
                this.activity.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                this.activity.noDataImage.setVisibility(View.GONE);
            } else {
                this.activity.noDataImage.setVisibility(View.VISIBLE);
                this.activity.recyclerView.setVisibility(View.GONE);
                return;
            }
            // Reached only after the adapter is set, so a list hidden by an earlier empty reply
            // becomes visible again.
            this.activity.recyclerView.setVisibility(View.VISIBLE);
        } catch (JSONException parseError) {
            parseError.printStackTrace();
            this.activity.progressDialog.dismiss();
            this.activity.noDataImage.setVisibility(View.VISIBLE);
            this.activity.recyclerView.setVisibility(View.GONE);
        }
    }
}
