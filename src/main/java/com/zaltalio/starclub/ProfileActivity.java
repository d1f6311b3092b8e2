/*
 * Edits the user's profile. The name, email and mobile fields are pre-filled from the "matka"
 * preferences, and two forms send profile details or a new password. One ProfileClickListener
 * class, told apart by its int argument, handles the back button and both submit buttons. Inputs,
 * URLs, loader and prefs are public so that listener, which receives this activity, can read them.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaltalio.starclub.Utility.LatoBold;

import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.ProfileClickListener;

public class ProfileActivity extends BaseActivity {

    public EditText nameInput;
    public EditText emailInput;
    public EditText mobileInput;
    public LatoBold submitButton;
    public EditText passwordInput;
    public EditText confirmInput;
    public LatoBold submitPasswordButton;
    public LoadingDialog loader;
    public String profileUrl;
    public String passwordUrl;
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        mobileInput = findViewById(R.id.mobile);
        submitButton = findViewById(R.id.submit);
        passwordInput = findViewById(R.id.password);
        confirmInput = findViewById(R.id.confirm);
        submitPasswordButton = findViewById(R.id.submit2);

        // Both endpoint URLs are built once here.
        profileUrl = "https://app.example/apiclient/" + getString(R.string.profile);
        passwordUrl = "https://app.example/apiclient/" + getString(R.string.password);

        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new ProfileClickListener(this, 0));

        prefs = getSharedPreferences("matka", Context.MODE_PRIVATE);
        // A missing key gives null, which setText shows as an empty field.
        nameInput.setText(prefs.getString("name", null));
        emailInput.setText(prefs.getString("email", null));
        mobileInput.setText(prefs.getString("mobile", null));

        submitButton.setOnClickListener(new ProfileClickListener(this, 1));

        submitPasswordButton.setOnClickListener(new ProfileClickListener(this, 2));
    }
}
