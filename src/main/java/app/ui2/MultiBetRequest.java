/*
 * A Volley POST that sends a MultiBetActivity bet as form fields. It reads market, game, timing
 * and the "mobile" and "session" preferences from the activity when Volley builds the body.
 */
package app.ui2;

import com.android.volley.Request;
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

    public MultiBetRequest(MultiBetActivity multiBetActivity, String url, BetResponseHandler listener, BetResponseHandler errorListener, String number, String amount, int total, String types) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = multiBetActivity;
        this.number = number;
        this.amount = amount;
        this.total = total;
        this.types = types;
    }

    @Override
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("number", this.number);
        hashMap.put("amount", this.amount);
        hashMap.put("bazar", this.activity.marketName);
        // total is sent as its decimal string, e.g. 150 becomes "150".
        hashMap.put("total", String.valueOf(this.total));
        hashMap.put("game", this.activity.gameName);
        // A missing mobile is put as a null value.
        hashMap.put("mobile", this.activity.prefs.getString("mobile", null));
        String betTypes = this.types;
        // types must be non-null; an empty string leaves the field out rather than sending "".
        if (!betTypes.isEmpty()) {
            hashMap.put("types", betTypes);
        }
        // timing is likewise sent only when non-empty.
        if (!this.activity.timing.isEmpty()) {
            hashMap.put("timing", this.activity.timing);
        }
        hashMap.put("session", this.activity.prefs.getString("session", null));
        return hashMap;
    }
}
