/*
 * Lists games played. onCreate finds the views, prepares a DatePickerDialog set to today, and
 * immediately fetches data with an ActionRequest whose success and error handler is
 * PlayedActivityCallback. onDateSet formats a picked date into selectedDate and the date label but
 * starts no fetch itself. Fields are public so the callbacks, which receive this activity, can
 * reach the list, image and loader.
 */
package com.zaltalio.starclub;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Calendar;

import app.ui2.ActionRequest;
import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.PlayedActivityCallback;
import app.ui2.PlayedClickListener;
import app.ui2.PlayedDateListener;
import app.ui2.RequestQueues;
import app.ui2.ScreenClickListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

public class PlayedActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    public RecyclerView recyclerView;
    public LoadingDialog loader;
    public TextView dateText;
    public ImageView datePickerButton, noDataImage;
    public String selectedDate = "";
    public String playedUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_played);

        datePickerButton = findViewById(R.id.datepicker);
        recyclerView = findViewById(R.id.recyclerview);
        dateText = findViewById(R.id.date);
        noDataImage = findViewById(R.id.no_data_image);

        datePickerButton.setOnClickListener(new PlayedClickListener());

        playedUrl = "https://app.example/apiclient/" + getString(R.string.games);

        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new ScreenClickListener(13, this));

        Calendar calendar = Calendar.getInstance();

        // The dialog starts on today's year, month and day. Calendar.MONTH is zero-based, as the
        // dialog expects.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, new PlayedDateListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The date button opens the dialog built just above.
        datePickerButton.setOnClickListener(new ScreenClickListener(14, datePickerDialog));

        fetchPlayedData();
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String formattedDate = DateFormat.getDateInstance(DateFormat.FULL).format(c.getTime());
        selectedDate = formattedDate;
        dateText.setText(formattedDate);
        dateText.setVisibility(View.VISIBLE);
    }

    public final void fetchPlayedData() {
        // Each fetch creates a new loader and stores it in the field for the callback.
        loader = new LoadingDialog(1, this);
        loader.showLoading();

        RequestQueue requestQueue = RequestQueues.newRequestQueue(getApplicationContext());

        // The same callback class serves as both success and error listener for this request.
        ActionRequest actionRequest = new ActionRequest(this, playedUrl,
                new PlayedActivityCallback(this), new PlayedActivityCallback(this), 3);

        actionRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0F));

        requestQueue.add(actionRequest);
    }
}
