package app.ui2;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaltalio.starclub.AdminMessageActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.MultiTypeAdapter;

/**
 * Listeners of the admin chat: mode 0 shows the loaded chat and 2 reloads it after a message was
 * sent; modes 1 and 3 are their errors.
 */
public final class AdminMessageCallback implements Response.Listener<String>, Response.ErrorListener {
    public final AdminMessageActivity activity;
    public final int mode;

    public AdminMessageCallback(AdminMessageActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(String response) {
        switch (mode) {
            case 0: {
                activity.loader.hideLoading();
                try {
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    ArrayList messages = new ArrayList();
                    ArrayList times = new ArrayList();
                    ArrayList roles = new ArrayList();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject entry = data.getJSONObject(i);
                        messages.add(entry.getString("message"));
                        times.add(entry.getString("time"));
                        roles.add(entry.getString("role"));
                    }
                    // The screen sets no layout manager of its own.
                    activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    activity.recyclerView.setAdapter(new MultiTypeAdapter(messages, times, roles));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // The message was sent: clear the input and load the chat again.
                activity.loader.hideLoading();
                activity.messageInput.setText("");
                StringRequest request = new AdminMessageRequest(activity, activity.chatUrl,
                        new AdminMessageCallback(activity, 0), new AdminMessageCallback(activity, 1), 1);
                request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
                RequestQueues.newRequestQueue(activity.getApplicationContext()).add(request);
                break;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.loader.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
