package app.ui2;

import android.util.Log;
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

    public WinHistoryCallbacks(WinHistoryActivity winHistoryActivity) {
        this.activity = winHistoryActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        int i = WinHistoryActivity.ZERO;
        this.activity.getClass();
        volleyError.printStackTrace();
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "Check your internet connection", 0).show();
    }

    @Override
    public final void onResponse(String str) {
        int i = WinHistoryActivity.ZERO;
        Log.e("edsa", "efsdc" + str);
        this.activity.progressDialog.dismiss();
        try {
            JSONObject response = new JSONObject(str);
            ArrayList types = new ArrayList();
            ArrayList dates = new ArrayList();
            ArrayList remarks = new ArrayList();
            ArrayList amounts = new ArrayList();
            if (response.has("data")) {
                JSONArray entries = response.getJSONArray("data");
                if (entries.length() == 0) {
                    this.activity.noDataImage.setVisibility(0);
                    this.activity.recyclerView.setVisibility(8);
                    return;
                }
                for (int i2 = 0; i2 < entries.length(); i2++) {
                    JSONObject entry = entries.getJSONObject(i2);
                    dates.add(entry.getString("date"));
                    amounts.add(entry.getString("amount"));
                    remarks.add(entry.getString("remark"));
                    types.add(entry.getString("type"));
                }
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = new HistoryAdapter(this.activity, dates, remarks, amounts, types);
                this.activity.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 1));
                this.activity.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                this.activity.noDataImage.setVisibility(8);
            } else {
                this.activity.noDataImage.setVisibility(0);
                this.activity.recyclerView.setVisibility(8);
                return;
            }
            this.activity.recyclerView.setVisibility(0);
        } catch (JSONException parseError) {
            parseError.printStackTrace();
            this.activity.progressDialog.dismiss();
            this.activity.noDataImage.setVisibility(0);
            this.activity.recyclerView.setVisibility(8);
        }
    }
}
