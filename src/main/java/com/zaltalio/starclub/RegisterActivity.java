/*
 * Registration screen that collects name, mobile, email, password and an extra code, and gives
 * each button a RegisterClickListener built with its own integer from 0 to 4. register() is the
 * only network path: it shows a loading dialog and posts an ActionRequest whose success and error
 * callbacks are both RegisterResultHandler objects. The activity-result launcher set up in
 * onCreate also uses that handler class. sessionKey is generated once per screen instance.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.zaltalio.starclub.Utility.LatoBold;

import java.security.SecureRandom;

import app.ui2.ActionRequest;
import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.RegisterClickListener;
import app.ui2.RegisterResultHandler;
import app.ui2.RequestQueues;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class RegisterActivity extends BaseActivity {
    public EditText nameInput, mobileInput, emailInput, passwordInput, referCodeInput;
    public LatoBold submitButton;
    public LatoBold loginUserButton;
    public TextView forgotText, supportText;
    public LoadingDialog progressDialog;
    public String registerUrl;
    public androidx.activity.result.ActivityResultLauncher activityLauncher;
    public String sessionKey = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mobileInput = findViewById(R.id.mobile);
        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        passwordInput = findViewById(R.id.password);
        submitButton = findViewById(R.id.submit);
        loginUserButton = findViewById(R.id.loginUser);
        forgotText = findViewById(R.id.forgot);
        referCodeInput = findViewById(R.id.refcode);
        supportText = findViewById(R.id.callsupport);
        final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        final RegisterResultHandler callback = new RegisterResultHandler(this);
        // registerForActivityResult must run before the activity reaches STARTED, which is why the
        // launcher is created here in onCreate rather than on demand.
        activityLauncher = registerForActivityResult(contract, callback);
        registerUrl = "https://api.service.example/apiclient/" + getString(R.string.register);
        // random 30-character alphanumeric key
        final SecureRandom random = new SecureRandom();
        final StringBuilder sb = new StringBuilder(30);
        // Each pass draws an index from 0 to 35 and appends the alphabet character at that index,
        // so 30 draws from 36 symbols give 36^30 possible keys.
        for (int i = 0; i < 30; i++)
            sb.append("0123456789qwertyuiopasdfghjklzxcvbnm".charAt(random.nextInt(36)));
        sessionKey = sb.toString();
        findViewById(R.id.back).setOnClickListener(new RegisterClickListener(this,
                0));
        forgotText.setOnClickListener(new RegisterClickListener(this,
                1));
        // If no number is stored, string concatenation turns the null into the literal text null
        // after the prefix.
        supportText.setText("(+91)-" + getSharedPreferences("matka", Context.MODE_PRIVATE).getString("whatsapp",
                null));
        supportText.setOnClickListener(new RegisterClickListener(this,
                2));
        submitButton.setOnClickListener(new RegisterClickListener(this,
                3));
        loginUserButton.setOnClickListener(new RegisterClickListener(this,
                4));
    }
    public final void register(){
        // Each call makes a new dialog and a new request queue, and the new dialog replaces the
        // earlier progressDialog reference.
        progressDialog = new LoadingDialog(1, RegisterActivity.this);
        progressDialog.showLoading();
        RequestQueue requestQueue = RequestQueues.newRequestQueue(getApplicationContext());
        final StringRequest stringRequest = new ActionRequest(
                RegisterActivity.this, registerUrl, new RegisterResultHandler(this), new RegisterResultHandler(this),
                4);
        // The first argument is a zero initial timeout in milliseconds, followed by Volley's
        // default retry count and a backoff multiplier of 1.0, so every retry keeps the same
        // timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(stringRequest);
    }
}
