/*
 * Handles MainActivity's pull-to-refresh gesture, the responses and errors of its Volley string
 * requests, and the completion of a messaging task, with the position field choosing how a
 * response is read. Position 1 reads the account payload. A disabled account or an expired session
 * logs the user out; otherwise the code caches account values in prefs and updates the header,
 * banners, menu and refresh views. Position 3 reads update metadata and may show the update
 * dialog, and every other position builds the market result list in secondRecyclerView. onComplete
 * only records result_topic_subscribed in prefs.
 */
package app.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zaltalio.starclub.LoginActivity;
import com.zaltalio.starclub.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.ResultAdapter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainActivityCallback
implements SwipeRefreshLayout.OnRefreshListener,
Response.Listener<String>,
Response.ErrorListener,
OnCompleteListener {
    /**
     * Picks the branch in onResponse and onErrorResponse: 1 reads the account payload, 2 only
     * changes error handling, 3 reads update info, and anything else fills the market list.
     */
    public final int position;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    /**
     * Reloads both the banners and the market list. Position is not consulted, so an instance with
     * any position can serve as the refresh listener.
     */
    @Override
    public void onRefresh() {
        activity.loadHomeBanners();
        activity.loadDelhiMarkets();
    }

    /**
     * Every position prints the stack trace and shows the connection toast. Only position 2 also
     * calls finishRefresh; the other positions do not call it here.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        MainActivity mainActivity;
        int position = this.position;
        switch (position) {
            default: {
                mainActivity = this.activity;
                volleyError.printStackTrace();
                Toast.makeText(mainActivity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            }
            // Case 2 leaves the switch and runs the code below, which adds finishRefresh to the
            // default handling.
            case 2: 
        }
        mainActivity = this.activity;
        volleyError.printStackTrace();
        Toast.makeText(mainActivity, "Check your internet connection", Toast.LENGTH_SHORT).show();
        mainActivity.finishRefresh();
    }

    @Override
    public void onResponse(String response) {
        int position = this.position;
        MainActivity mainActivity = this.activity;
        switch (position) {
            case 1: {
                try {
                    // A malformed body or any missing key in this branch jumps to the catch, and
                    // finishRefresh still runs after it.
                    JSONObject object = new JSONObject(response);
                    // active is checked before session, so a disabled account takes precedence
                    // when both are "0". Either path clears all of prefs, opens LoginActivity with
                    // NEW_TASK and CLEAR_TOP, and finishes this activity.
                    if ("0".equals(object.getString("active"))) {
                        Toast.makeText(mainActivity, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                        mainActivity.prefs.edit().clear().apply();
                        mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        mainActivity.finish();
                    } else if ("0".equals(object.getString("session"))) {
                        Toast.makeText(mainActivity, "Session expired! Please login again", Toast.LENGTH_SHORT).show();
                        mainActivity.prefs.edit().clear().apply();
                        mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        mainActivity.finish();
                    } else {
                        // All eight values are read with getString before apply, so if any key is
                        // absent the exception skips apply and none of these puts are stored. The
                        // gateway value is stored under the key is_gateway.
                        SharedPreferences.Editor editor = mainActivity.prefs.edit();
                        editor.putString("verify", object.getString("verify"));
                        editor.putString("wallet", object.getString("wallet"));
                        editor.putString("homeline", object.getString("homeline"));
                        editor.putString("code", object.getString("code"));
                        editor.putString("is_gateway", object.getString("gateway"));
                        editor.putString("whatsapp", object.getString("whatsapp"));
                        editor.putString("transfer_points_status", object.getString("transfer_points_status"));
                        editor.putString("paytm", object.getString("paytm"));
                        editor.apply();
                        object.getString("gateway");
                        mainActivity.balanceText.setText("\u20b9" + object.getString("wallet"));
                        mainActivity.nameText.setText(object.getString("name"));
                        // The mobile number comes from the "matka" preference file, not from the
                        // response, and shows as empty when nothing is stored.
                        mainActivity.mobileText.setText(mainActivity.getSharedPreferences("matka", 0).getString("mobile", ""));
                        // the market lists are filled here but not used further
                        ArrayList<String> markets = new ArrayList<>();
                        ArrayList<String> results = new ArrayList<>();
                        ArrayList<String> openFlags = new ArrayList<>();
                        ArrayList<String> openTimes = new ArrayList<>();
                        ArrayList<String> closeTimes = new ArrayList<>();
                        ArrayList<String> closeFlags = new ArrayList<>();
                        // result must be an array, and each entry must carry all six keys. A
                        // single missing key aborts everything after it in this branch, including
                        // the banner, menu and refresh updates.
                        JSONArray resultArray = object.getJSONArray("result");
                        for (int i = 0; i < resultArray.length(); ++i) {
                            JSONObject item = resultArray.getJSONObject(i);
                            openTimes.add(item.getString("open_time"));
                            closeTimes.add(item.getString("close_time"));
                            markets.add(item.getString("market"));
                            results.add(item.getString("result"));
                            openFlags.add(item.getString("is_open"));
                            closeFlags.add(item.getString("is_close"));
                        }
                        // Without an images key, the banner pager's visibility is set instead of
                        // populating it.
                        if (object.has("images")) {
                            mainActivity.populateBanners(object.getJSONArray("images"));
                        } else {
                            mainActivity.bannerPager.setVisibility(8);
                        }
                        // Any verify value other than "1", such as "0" or "", hides the menu
                        // items.
                        if (!"1".equals(object.getString("verify"))) {
                            mainActivity.hideMenuItems();
                        } else {
                            mainActivity.showMenuItems();
                        }
                        // Stops the pull-to-refresh spinner if it is showing; finishRefresh still
                        // runs afterwards.
                        if (mainActivity.swipeRefresh.isRefreshing()) {
                            mainActivity.swipeRefresh.setRefreshing(false);
                        }
                        // Reverses the loading state that MainMenuClickListener position 6 sets,
                        // which changes swipeRefresh and loadingImage in the opposite way.
                        if (mainActivity.swipeRefresh.getVisibility() == 8) {
                            mainActivity.loadingImage.setVisibility(8);
                            mainActivity.swipeRefresh.setVisibility(0);
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mainActivity, "Parse error!", Toast.LENGTH_SHORT).show();
                    Toast.makeText(mainActivity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
                // Runs after success, after either logout path and after a parse failure; on the
                // logout paths the activity has already been asked to finish.
                mainActivity.finishRefresh();
                return;
            }
            case 3: {
                try {
                    JSONObject object = new JSONObject(response);
                    int versionCode = object.getInt("version_code");
                    String apkUrl = object.getString("apk_url");
                    String changelog = object.getString("changelog");
                    // Only a version_code above 1 leads on to the throttle check: 2 passes, 1 does
                    // not. last_dismissed defaults to 0, so the first check always passes the time
                    // test.
                    if (versionCode > 1) {
                        long lastDismissed = mainActivity.getSharedPreferences("update_prefs", 0).getLong("last_dismissed", 0L);
                        // ask again at most every four hours
                        if (System.currentTimeMillis() - lastDismissed > 14400000L) {
                            mainActivity.showUpdateDialog(apkUrl, changelog);
                        }
                    }
                }
                catch (JSONException e) {
                    // Parse errors here only print the stack trace, and this branch never calls
                    // finishRefresh.
                    e.printStackTrace();
                }
                return;
            }
            default: {
                Log.e("gali_market", response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray data = object.getJSONArray("data");
                    ArrayList<String> markets = new ArrayList<>();
                    ArrayList<String> opens = new ArrayList<>();
                    ArrayList<String> openFlags = new ArrayList<>();
                    ArrayList<String> times = new ArrayList<>();
                    ArrayList<String> results = new ArrayList<>();
                    ArrayList<String> secondResults = new ArrayList<>();
                    ArrayList<String> displayNames = new ArrayList<>();
                    ArrayList<String> spTimes = new ArrayList<>();
                    ArrayList<String> serverTimes = new ArrayList<>();
                    for (int i = 0; i < data.length(); ++i) {
                        JSONObject item = data.getJSONObject(i);
                        int spFlag;
                        try {
                            // A missing sp_time gives 0. A value of "1" or 1 gives 1. A string
                            // such as "abc" or "1.5" makes parseInt throw, and the catch sets 0.
                            int parsed = item.has("sp_time") ? Integer.parseInt(item.optString("sp_time", "0")) : 0;
                            spFlag = item.optInt("sp_time", parsed);
                        }
                        catch (NumberFormatException e) {
                            spFlag = 0;
                        }
                        String market = item.optString("market", "");
                        String open = item.optString("opn", "");
                        String isOpen = item.optString("is_open", "0");
                        String time = item.optString("time", "");
                        String result = item.optString("result", "");
                        String yesterdayResult = item.optString("yesterday_result", "");
                        String resultSp = item.optString("result_sp", "");
                        // When name2 is absent, the market name is shown instead.
                        String displayName = item.optString("name2", market);
                        String spTime = item.optString("sp_time", "");
                        String serverTime = item.optString("server_ts", "");
                        markets.add(market);
                        opens.add(open);
                        openFlags.add(isOpen);
                        times.add(time);
                        spTimes.add(spTime);
                        displayNames.add(displayName);
                        serverTimes.add(serverTime);
                        // With spFlag 1, the first column shows yesterday_result and the second
                        // shows result_sp. Otherwise the first shows result and the second
                        // yesterday_result. A blank value becomes "XX"; for example, result ""
                        // with spFlag 0 shows XX.
                        if (spFlag == 1) {
                            results.add(yesterdayResult.isEmpty() ? "XX" : yesterdayResult);
                            secondResults.add(resultSp.isEmpty() ? "XX" : resultSp);
                        } else {
                            results.add(result.isEmpty() ? "XX" : result);
                            secondResults.add(yesterdayResult.isEmpty() ? "XX" : yesterdayResult);
                        }
                    }
                    // A missing market_status_gali counts as "1". Any other value sets the list's
                    // visibility and returns before an adapter is built.
                    boolean marketsOpen = "1".equals(object.optString("market_status_gali", "1"));
                    if (!marketsOpen) {
                        mainActivity.secondRecyclerView.setVisibility(8);
                        return;
                    }
                    // The eight lists gain one entry per data item, so index i in each refers to
                    // the same market. The argument order differs from the order in which the
                    // lists are filled.
                    ResultAdapter adapter = new ResultAdapter(mainActivity, markets, opens, openFlags, times, spTimes, results, secondResults, displayNames);
                    // A one-column grid stacks the markets as a single vertical list.
                    mainActivity.secondRecyclerView.setLayoutManager(new GridLayoutManager(mainActivity, 1));
                    mainActivity.secondRecyclerView.setAdapter(adapter);
                    mainActivity.secondRecyclerView.setVisibility(0);
                    return;
                }
                catch (JSONException e) {
                    // A malformed response leaves secondRecyclerView as it was.
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public void onComplete(Task taskResult) {
        // The Task result is not inspected, so the flag is set whether the task succeeded or
        // failed.
        this.activity.prefs.edit().putString("result_topic_subscribed", "1").apply();
    }
}
