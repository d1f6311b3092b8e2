/*
 * Serves two Volley replies for the withdraw history screen, chosen by mode. Mode 0 reloads the
 * history into five parallel lists owned by the activity and then tells historyAdapter to redraw.
 * Any other mode scans key/value items and shows the withdrawal open and close times, formatted by
 * WithdrawHistoryActivity.formatTime. Both modes log parse failures without telling the user,
 * while request errors show a toast.
 */
package app.ui2;

import android.util.Log;
import android.widget.Toast;

import com.zaltalio.starclub.WithdrawHistoryActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Handles withdraw history and withdraw open/close time responses
public final class WithdrawHistoryResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final int mode;
    public final WithdrawHistoryActivity activity;

    public WithdrawHistoryResponseHandler(WithdrawHistoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both branches do the same thing, so the mode does not change how errors are handled.
        switch (this.mode) {
            case 0:
                error.printStackTrace();
                Toast.makeText(this.activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;

            default:
                error.printStackTrace();
                Toast.makeText(this.activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResponse(String response) {
        switch (this.mode) {
            case 0: {
                final WithdrawHistoryActivity activity = this.activity;
                // The activity's own lists are changed in place rather than replaced.
                final ArrayList statuses = activity.statuses;
                final ArrayList dates = activity.dates;
                final ArrayList modes = activity.modes;
                final ArrayList details = activity.details;
                final ArrayList amounts = activity.amounts;

                Log.d("withdraw_reqs", response);

                try {
                    JSONObject json = new JSONObject(response);
                    // A missing "data" array throws before anything is cleared, so the previous
                    // history stays on screen.
                    JSONArray dataArray = json.getJSONArray("data");

                    // Clearing first means a repeated reply replaces the entries instead of adding
                    // duplicates.
                    amounts.clear();
                    details.clear();
                    modes.clear();
                    dates.clear();
                    statuses.clear();

                    for (int i = 0; i < dataArray.length(); ++i) {
                        JSONObject item = dataArray.getJSONObject(i);
                        // Each field defaults to "", so an incomplete item still adds one entry to
                        // every list. This keeps the lists index-aligned: entry i in each list
                        // describes the same request.
                        String requestAmount = item.optString("amount", "");
                        String method = item.optString("mode", "");

                        amounts.add(requestAmount);
                        modes.add(method);
                        details.add(item.optString("details", ""));
                        dates.add(item.optString("date", ""));
                        statuses.add(item.optString("status", ""));
                    }

                    // The adapter is notified only after every item is added. If getJSONObject
                    // throws partway through, the lists are left partly filled and no redraw is
                    // requested.
                    activity.historyAdapter.notifyDataSetChanged();

                } catch (JSONException error) {
                    error.printStackTrace();
                }
                break;
            }
            default: {
                final WithdrawHistoryActivity activity = this.activity;

                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray dataArray = json.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); ++i) {
                        JSONObject item = dataArray.getJSONObject(i);
                        // optString without a default returns "" for a missing key, and an empty
                        // key matches neither time.
                        String key = item.optString("data_key");
                        String value = item.optString("data");

                        // Keys must match exactly, and other keys are ignored. If a key appears
                        // twice, the later item's text overwrites the earlier one.
                        if ("withdrawOpenTime".equals(key)) {
                            activity.openTimeText.setText(WithdrawHistoryActivity.formatTime(value));
                        } else if ("withdrawCloseTime".equals(key)) {
                            activity.closeTimeText.setText(WithdrawHistoryActivity.formatTime(value));
                        }
                    }
                } catch (JSONException error) {
                    error.printStackTrace();
                }
                break;
            }
        }
    }
}
