/*
 * Screen for messaging the admin. onCreate binds the views, shows a loading dialog and queues one
 * Volley request to the chat address. The request's outcomes go to two AdminMessageCallback
 * objects, told apart by 0 and 1. The back, WhatsApp, call and send controls all use
 * AdminMessageClickListener, each with its own index.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui2.AdminMessageCallback;
import app.ui2.AdminMessageClickListener;
import app.ui2.AdminMessageRequest;
import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.RequestQueues;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class AdminMessageActivity extends BaseActivity {

    public String chatUrl;
    public String sendUrl;

    public Button whatsappButton;
    public Button callButton;

    public RecyclerView recyclerView;
    public EditText messageInput;
    public CircleImageView sendImage;

    public LoadingDialog loader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.zaltalio.starclub.R.layout.activity_admin_message);

        this.chatUrl = "https://backend.example/apiclient/getChat.php";
        this.sendUrl = "https://backend.example/apiclient/setChat.php";

        this.recyclerView = findViewById(com.zaltalio.starclub.R.id.recyclerview);
        this.sendImage = findViewById(com.zaltalio.starclub.R.id.send);
        RelativeLayout messageWindow = findViewById(com.zaltalio.starclub.R.id.msg_window);
        messageInput = findViewById(com.zaltalio.starclub.R.id.msg);

        whatsappButton = findViewById(com.zaltalio.starclub.R.id.btn_whatsapp);
        callButton = findViewById(com.zaltalio.starclub.R.id.btn_call);

        loader = new LoadingDialog(1, this);

        // The dialog is shown before the request is queued, so it covers the whole wait. loader is
        // a public field, so callbacks holding this activity can reach it.
        loader.showLoading();

        RequestQueue requestQueue = RequestQueues.newRequestQueue(getApplicationContext());
        StringRequest chatRequest = new AdminMessageRequest(this, chatUrl,
                new AdminMessageCallback(this, 0),
                new AdminMessageCallback(this, 1), 1);
        // The initial timeout is 0 ms with multiplier 1, so each retry timeout Volley computes
        // stays 0 (0 + 0 × 1).
        chatRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        requestQueue.add(chatRequest);

        // Indexes 0 to 3 select the back, WhatsApp, call and send actions in one listener class.
        findViewById(com.zaltalio.starclub.R.id.back).setOnClickListener(new AdminMessageClickListener(this, 0));

        whatsappButton.setOnClickListener(new AdminMessageClickListener(this, 1));

        callButton.setOnClickListener(new AdminMessageClickListener(this, 2));

        sendImage.setOnClickListener(new AdminMessageClickListener(this, 3));
    }
}
