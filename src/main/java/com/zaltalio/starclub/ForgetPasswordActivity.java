/*
 * Reuses a login-style layout as a password reset screen: it hides the password, create and forgot
 * views when present, relabels the submit button and generates a random candidate password in
 * onCreate. The submit click goes to a ScreenClickListener holding this activity.
 * showPasswordDialog displays a given password with buttons to copy it, go to login or close.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaltalio.starclub.Utility.LatoBold;

import androidx.appcompat.app.AlertDialog;

import java.security.SecureRandom;

import app.ui2.BaseActivity;
import ui.CopyTextListener;
import app.ui2.DialogActionListener;
import app.ui2.DialogDismissListener;
import app.ui2.LoadingDialog;
import app.ui2.ScreenClickListener;

public class ForgetPasswordActivity extends BaseActivity {
    public EditText mobileField;
    public LatoBold submitButton;
    public LoadingDialog progressDialog;
    public String forgotUrl;
    public String newPassword = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        mobileField = findViewById(R.id.mobile);
        submitButton = findViewById(R.id.submit);
        // Each of these views is null-checked before it is hidden.
        View passwordField = findViewById(R.id.password);
        if (passwordField != null) {
            passwordField.setVisibility(View.GONE);
        }
        if (submitButton != null) {
            submitButton.setText("Get Password");
        }
        View createAccountButton = findViewById(R.id.create);
        if (createAccountButton != null) {
            createAccountButton.setVisibility(View.GONE);
        }
        View forgotButton = findViewById(R.id.forgot);
        if (forgotButton != null) {
            forgotButton.setVisibility(View.GONE);
        }
        forgotUrl = "https://api.example/apiclient/" + getString(R.string.forgot_password);
        // The 30-character password is drawn from 36 symbols, digits and lowercase letters, and
        // kept in newPassword before any click.
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(30);
        for (int index = 0; index < 30; index++) {
            String source = "0123456789qwertyuiopasdfghjklzxcvbnm";
            builder.append(source.charAt(random.nextInt(source.length())));
        }
        newPassword = builder.toString();
        submitButton.setOnClickListener(new ScreenClickListener(6, this));
    }
    public final void showPasswordDialog(String generatedPassword) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Your Password");
        builder.setMessage("Password: ".concat(generatedPassword));
        // Cancelable, so back or a tap outside dismisses the dialog without running any button
        // action.
        builder.setCancelable(true);
        builder.setPositiveButton("Copy", new CopyTextListener(this, generatedPassword, 0));
        builder.setNegativeButton("Login", new DialogActionListener(this, 3));
        builder.setNeutralButton("Close", new DialogDismissListener(4));
        builder.show();
    }
}
