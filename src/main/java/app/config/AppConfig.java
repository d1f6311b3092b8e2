package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings: the allowed bet range (minAmount/maxAmount and minBetAmount/maxBetAmount hold
 * the same values, 5 to 10000 until the server config says otherwise) and the support and site
 * URLs.
 */
public final class AppConfig {
    public static int minAmount = 5;
    public static int maxAmount = 10000;
    public static int minBetAmount = 5;
    public static int maxBetAmount = 10000;

    /**
     * Reloads the bet range from the "matka" preferences min_bet and max_bet; a missing or
     * non-numeric value keeps the current one.
     */
    public static void refresh(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("matka", Context.MODE_PRIVATE);
        try {
            minAmount = minBetAmount = Integer.parseInt(prefs.getString("min_bet", null));
        } catch (NumberFormatException ignored) {
        }
        try {
            maxAmount = maxBetAmount = Integer.parseInt(prefs.getString("max_bet", null));
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * WhatsApp chat with the support number stored as "whatsapp".
     */
    public static String getSupportUrl(Context context) {
        return "https://wa.me/91" + context.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("whatsapp", "");
    }

    public static String getUrl(Context context) {
        return getSupportUrl(context);
    }

    public static String getContactUrl(Context context) {
        return getSupportUrl(context);
    }

    public static String getSiteUrl(Context context) {
        return "https://backend.example/";
    }
}
