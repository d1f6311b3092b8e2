/*
 * A Volley POST that sends one bet as form fields, built in getParams when the request is sent.
 * Mode 0 takes bazar and game from a CopyPaste owner, and any other mode takes them from a
 * CrossingActivity owner. Both add the number, amount, total and types strings given to the
 * constructor, plus mobile and session from the "matka" preferences.
 */
package app.ui2;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import com.zaltalio.starclub.CopyPaste;
import com.zaltalio.starclub.CrossingActivity;

import java.util.HashMap;
import java.util.Map;

public final class BetRequest extends StringRequest {
    public final int mode;
    public final BaseActivity owner;
    public final String types;
    public final String total;
    public final String amount;
    public final String number;

    public BetRequest(BaseActivity activity, String url, Object listener, ErrorListener errorListener, String number, String amount, String total, String types, int mode) {
        // listener arrives as Object and is cast, so it must be a Response.Listener, as
        // CrossingCallback is, or construction throws.
        super(Request.Method.POST, url, (Listener<String>) listener, errorListener);
        this.mode = mode;
        this.owner = activity;
        this.number = number;
        this.amount = amount;
        this.total = total;
        this.types = types;
    }

    @Override
    public final Map getParams() {
        // Preferences are read each time Volley builds the body, so a session saved after
        // construction is the one sent.
        switch (this.mode) {
            // Requires owner to be a CopyPaste.
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("number", this.number);
                hashMap.put("amount", this.amount);
                CopyPaste copyPaste = (CopyPaste) this.owner;
                hashMap.put("bazar", copyPaste.market);
                hashMap.put("total", this.total);
                hashMap.put("game", copyPaste.betType);
                hashMap.put("types", this.types);
                // A missing mobile or session is put as a null value.
                hashMap.put("mobile", copyPaste.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("mobile", null));
                hashMap.put("session", copyPaste.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null));
                return hashMap;
            // Requires owner to be a CrossingActivity; BetClickListener uses mode 1.
            default:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("number", this.number);
                hashMap2.put("amount", this.amount);
                CrossingActivity crossingActivity = (CrossingActivity) this.owner;
                hashMap2.put("bazar", crossingActivity.market);
                hashMap2.put("total", this.total);
                hashMap2.put("game", crossingActivity.betType);
                hashMap2.put("types", this.types);
                hashMap2.put("mobile", crossingActivity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("mobile", null));
                hashMap2.put("session", crossingActivity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null));
                return hashMap2;
        }
    }
}
