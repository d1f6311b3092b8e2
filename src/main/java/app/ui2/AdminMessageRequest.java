package app.ui2;

import com.zaltalio.starclub.AdminMessageActivity;

import java.util.Map;

// POST request of the admin message screen: kind 0 sends the typed message, any other kind only the mobile number.
public final class AdminMessageRequest extends z1.f {
    public final int kind;
    public final AdminMessageActivity activity;

    public AdminMessageRequest(AdminMessageActivity activity, String str, y1.l_2 listener, y1.k_2 errorListener, int requestKind) {
        super(1, str, listener, errorListener);
        this.kind = requestKind;
        this.activity = activity;
    }

    @Override
    public final Map h() {
        switch (kind) {
            case 0: {
                java.util.HashMap params = new java.util.HashMap();
                android.content.SharedPreferences prefs = activity.getSharedPreferences("matka", 0);
                String mobile = prefs.getString("mobile", null);
                params.put("mobile", mobile);
                params.put("message", activity.messageInput.getText().toString());
                return params;
            }
            default: {
                java.util.HashMap params = new java.util.HashMap();
                android.content.SharedPreferences prefs = activity.getSharedPreferences("matka", 0);
                String mobile = prefs.getString("mobile", null);
                params.put("mobile", mobile);
                return params;
            }
        }
    }
}
