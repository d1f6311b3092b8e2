/*
 * Shows the text stored under the "code" preference and gives the share and back controls their
 * own ReferClickListener, each built with a different integer. The text is read once in onCreate,
 * so a value saved later appears only after the screen is recreated.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.os.Bundle;

import androidx.core.widget.NestedScrollView;

import com.zaltalio.starclub.Utility.LatoBold;

import app.ui2.BaseActivity;
import app.ui2.ReferClickListener;

public class Refer extends BaseActivity {
    public LatoBold codeText, shareButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn);

        codeText = findViewById(R.id.code);
        shareButton = findViewById(R.id.share);
        NestedScrollView scrollView = findViewById(R.id.scrollView);

        // The value is null when nothing is stored under "code".
        codeText.setText(getSharedPreferences("matka",
                Context.MODE_PRIVATE).getString("code", null));

        // The share control gets integer 0 and the back control gets 1.
        shareButton.setOnClickListener(new ReferClickListener(this, 0));
        findViewById(R.id.back).setOnClickListener(new ReferClickListener(this, 1));
    }
}
