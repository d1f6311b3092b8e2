package app.ui2;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.zaltalio.starclub.PlayedActivity;

import java.util.Calendar;

public final class PlayedDateListener implements DatePickerDialog.OnDateSetListener {
    public final PlayedActivity activity;

    public PlayedDateListener(PlayedActivity playedActivity) {
        this.activity = playedActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        int defaultValue = PlayedActivity.defaultValue;
        this.activity.getClass();
        Calendar.getInstance().set(i, i2, i3);
        String month = String.valueOf(i2 + 1);
        // Month is zero-based; pad single-digit months with a leading zero
        String str = i3 + "/" + (i2 + 1 < 10 ? "0" + month : month) + "/" + i;
        PlayedActivity playedActivity = this.activity;
        playedActivity.selectedDate = str;
        Log.e("dateOpen", playedActivity.selectedDate);
        this.activity.fetchPlayedData();
    }
}
