package app.ui2;

import com.android.volley.toolbox.StringRequest;

import com.zaltalio.starclub.MultiBetActivity;

import java.util.HashMap;
import java.util.Map;

public final class MultiBetRequest extends StringRequest {
    public final MultiBetActivity activity;
    public final String amount;
    public final String number;
    public final int total;
    public final String types;

    public MultiBetRequest(MultiBetActivity multiBetActivity, String str, BetResponseHandler listener, BetResponseHandler errorListener, String str2, String str3, int i, String str4) {
        super(1, str, listener, errorListener);
        this.activity = multiBetActivity;
        this.number = str2;
        this.amount = str3;
        this.total = i;
        this.types = str4;
    }

    /**
     * mobile and session are null when those preference keys are absent. types and timing are sent
     * only when non-empty, so the server gets no key rather than an empty value. types must not be
     * null.
     */
    @Override
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("number", this.number);
        hashMap.put("amount", this.amount);
        hashMap.put("bazar", this.activity.marketName);
        hashMap.put("total", String.valueOf(this.total));
        hashMap.put("game", this.activity.gameName);
        hashMap.put("mobile", this.activity.prefs.getString("mobile", null));
        String betTypes = this.types;
        if (!betTypes.isEmpty()) {
            hashMap.put("types", betTypes);
        }
        if (!this.activity.timing.isEmpty()) {
            hashMap.put("timing", this.activity.timing);
        }
        hashMap.put("session", this.activity.prefs.getString("session", null));
        return hashMap;
    }
}
