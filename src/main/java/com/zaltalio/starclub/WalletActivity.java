/*
 * Wallet screen that shows the stored wallet balance and gives each button a WalletClickListener
 * built with its own integer from 0 to 6. The balance is read from private preferences once in
 * onCreate, so a balance saved while the screen is open shows only after it is recreated.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.zaltalio.starclub.Utility.LatoBold;

import app.ui2.BaseActivity;
import app.ui2.WalletClickListener;

public class WalletActivity extends BaseActivity {
    public CardView backButton;
    public RelativeLayout depositButton, withdrawButton, bidHistoryButton, winningHistoryButton,
            transactionHistoryButton, withdrawHistoryButton;
    public LatoBold amountText, balanceText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        backButton = findViewById(R.id.back);
        depositButton = findViewById(R.id.deposit);
        withdrawButton = findViewById(R.id.withdraw);
        bidHistoryButton = findViewById(R.id.bid_history);
        winningHistoryButton = findViewById(R.id.winning_history);
        transactionHistoryButton = findViewById(R.id.transaction_history);
        amountText = findViewById(R.id.amount);
        withdrawHistoryButton = findViewById(R.id.withdrawhis);
        balanceText = findViewById(R.id.balance);
        backButton.setOnClickListener(new WalletClickListener(this, 0));
        // amountText and balanceText both show the same stored value with a rupee sign appended.
        // For example, a stored 250 shows as 250₹, and a missing value shows 0₹.
        amountText.setText(getSharedPreferences("matka", Context.MODE_PRIVATE).getString("wallet",
                "0") + "₹");
        balanceText.setText(getSharedPreferences("matka", Context.MODE_PRIVATE).getString("wallet",
                "0") + "₹");
        // The integers map as follows: 0 back, 1 deposit, 2 withdraw, 3 withdraw history, 4 bid
        // history, 5 winning history, 6 transaction history.
        depositButton.setOnClickListener(new WalletClickListener(this,
                1));
        withdrawButton.setOnClickListener(new WalletClickListener(this,
                2));
        withdrawHistoryButton.setOnClickListener(new WalletClickListener(this,
                3));
        bidHistoryButton.setOnClickListener(new WalletClickListener(this,
                4));
        winningHistoryButton.setOnClickListener(new WalletClickListener(this,
                5));
        transactionHistoryButton.setOnClickListener(new WalletClickListener(this,
                6));
    }
}
