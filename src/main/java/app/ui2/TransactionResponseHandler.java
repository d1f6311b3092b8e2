/*
 * Loads the transaction history list. On success it reads the "data" array into four parallel
 * lists of date, remark, amount and type, builds a HistoryAdapter, and attaches it to the
 * activity's RecyclerView as a one-column grid. The progress dialog is hidden first on every path.
 * Network errors show a connectivity toast, while a JSON error is only logged and leaves the list
 * as it was.
 */
package app.ui2;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zaltalio.starclub.TransactionActivity;
import app.adapters.HistoryAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final TransactionActivity activity;

    public TransactionResponseHandler(TransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TransactionActivity ctx = this.activity;
        error.printStackTrace();
        ctx.progressDialog.hideLoading();
        Toast.makeText(ctx, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        TransactionActivity ctx = this.activity;
        ctx.progressDialog.hideLoading();
        try {
            JSONObject reply = new JSONObject(response);
            ArrayList<String> dates = new ArrayList<>();
            ArrayList<String> remarks = new ArrayList<>();
            ArrayList<String> amounts = new ArrayList<>();
            ArrayList<String> types = new ArrayList<>();
            // getJSONArray and getString throw when a key is missing, so one incomplete entry
            // discards the whole reply and no adapter is set.
            JSONArray entries = reply.getJSONArray("data");
            int i = 0;
            // Index i feeds all four lists in the same step, so item i of each list belongs to the
            // same entry. An empty array gives an empty adapter.
            while (entries.length() > i) {
                JSONObject entry = entries.getJSONObject(i);
                dates.add(entry.getString("date"));
                amounts.add(entry.getString("amount"));
                remarks.add(entry.getString("remark"));
                types.add(entry.getString("type"));
                i++;
            }
            HistoryAdapter adapter = new HistoryAdapter(ctx, dates, remarks, amounts, types);
            // A span count of 1 lays the grid out as a single column.
            ctx.recyclerView.setLayoutManager(new GridLayoutManager(ctx, 1));
            ctx.recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            ctx.progressDialog.hideLoading();
        }
    }
}
