/*
 * Turns a date picked in a dialog into a day/month/year string on PlayedActivity, then asks that
 * screen to reload its data.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.zaltalio.starclub.PlayedActivity;

import java.util.Calendar;

public final class PlayedDateListener implements DatePickerDialog.OnDateSetListener {
    public final PlayedActivity activity;

    public PlayedDateListener(PlayedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar.getInstance().set(year, month, dayOfMonth);
        String monthText = String.valueOf(month + 1);
        // Month is zero-based; pad single-digit months with a leading zero
        String date = dayOfMonth + "/" + (month + 1 < 10 ? "0" + monthText : monthText) + "/" + year;
        this.activity.selectedDate = date;
        Log.e("dateOpen", this.activity.selectedDate);
        this.activity.fetchPlayedData();
    }
}
