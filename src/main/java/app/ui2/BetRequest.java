package app.ui2;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import com.zaltalio.starclub.CopyPaste;
import com.zaltalio.starclub.CrossingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Used by two screens. Mode 0 reads market and bet type from CopyPaste, and any other mode reads
 * them from CrossingActivity. The other fields are identical.
 */
public final class BetRequest extends StringRequest {
    public final int mode;
    public final BaseActivity owner;
    public final String types;
    public final String total;
    public final String amount;
    public final String number;

    public BetRequest(BaseActivity activity, String str, Object obj, ErrorListener errorListener, String str2, String str3, String str4, String str5, int i) {
        // The listener is passed as Object and cast here, so a non-ResponseListener fails when the
        // request is constructed.
        super(1, str, (Listener<String>) obj, errorListener);
        this.mode = i;
        this.owner = activity;
        // Argument order is number, amount, total, types. BetClickListener passes comma-joined
        // lists for number, amount and types.
        this.number = str2;
        this.amount = str3;
        this.total = str4;
        this.types = str5;
    }

    @Override
    public final Map getParams() {
        switch (this.mode) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("number", this.number);
                hashMap.put("amount", this.amount);
                CopyPaste copyPaseActivity = (CopyPaste) this.owner;
                hashMap.put("bazar", copyPaseActivity.market);
                hashMap.put("total", this.total);
                hashMap.put("game", copyPaseActivity.betType);
                hashMap.put("types", this.types);
                // mobile and session are null when their keys are missing from "matka".
                hashMap.put("mobile", copyPaseActivity.getSharedPreferences("matka", 0).getString("mobile", null));
                hashMap.put("session", copyPaseActivity.getSharedPreferences("matka", 0).getString("session", null));
                return hashMap;
            default:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("number", this.number);
                hashMap2.put("amount", this.amount);
                CrossingActivity crossingActivity = (CrossingActivity) this.owner;
                hashMap2.put("bazar", crossingActivity.market);
                hashMap2.put("total", this.total);
                hashMap2.put("game", crossingActivity.betType);
                hashMap2.put("types", this.types);
                hashMap2.put("mobile", crossingActivity.getSharedPreferences("matka", 0).getString("mobile", null));
                hashMap2.put("session", crossingActivity.getSharedPreferences("matka", 0).getString("session", null));
                return hashMap2;
        }
    }
}
