package app.ui2;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaltalio.starclub.ProfileActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controls of the profile screen: mode 0 closes it, 1 saves the name and email, and 2 changes the
 * password. Modes 1 and 2 also listen to the reply of their request.
 */
public final class ProfileClickListener implements View.OnClickListener, Response.Listener<String>, Response.ErrorListener {
    public final ProfileActivity activity;
    public final int mode;

    public ProfileClickListener(ProfileActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.loader = new LoadingDialog(1, activity);
                activity.loader.showLoading();
                RequestQueues.newRequestQueue(activity.getApplicationContext()).add(new ProfileRequest(activity, this));
                break;
            default: {
                String password = activity.passwordInput.getText().toString();
                if (password.isEmpty()) {
                    activity.passwordInput.setError("Enter valid password");
                } else if (!password.equals(activity.confirmInput.getText().toString())) {
                    activity.confirmInput.setError("Password does not match");
                } else {
                    RequestQueues.newRequestQueue(activity.getApplicationContext()).add(new ProfileRequest(activity, this));
                }
                break;
            }
        }
    }

    @Override
    public void onResponse(String response) {
        if (mode == 1) activity.loader.hideLoading();
        try {
            JSONObject reply = new JSONObject(response);
            if (mode == 1 && reply.optString("success").equals("1")) {
                activity.prefs.edit()
                        .putString("name", activity.nameInput.getText().toString())
                        .putString("email", activity.emailInput.getText().toString())
                        .apply();
            }
            Toast.makeText(activity, reply.optString("msg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        if (mode == 1) activity.loader.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the name and email (listener mode 1) or sets a new password (mode 2) of the signed-in user.
     */
    public static final class ProfileRequest extends StringRequest {
        public final ProfileActivity activity;
        public final int mode;

        public ProfileRequest(ProfileActivity activity, ProfileClickListener listener) {
            super(Method.POST, listener.mode == 1 ? activity.profileUrl : activity.passwordUrl, listener, listener);
            this.activity = activity;
            this.mode = listener.mode;
        }

        @Override
        protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", activity.prefs.getString("mobile", null));
            params.put("session", activity.prefs.getString("session", null));
            if (mode == 1) {
                params.put("name", activity.nameInput.getText().toString());
                params.put("email", activity.emailInput.getText().toString());
            } else {
                params.put("pass", activity.passwordInput.getText().toString());
            }
            return params;
        }
    }
}
