/*
 * Handles the clicks on the deposit screen, with the integer type fixed at construction picking
 * the action. Depending on type, it closes the screen, opens a stored help link, opens the QR
 * screen, or checks a typed amount and starts a payment screen chosen by a stored setting. Three
 * types instead start an order with a named wallet after the screen's own amount check. Any other
 * type treats the clicked view as a preset amount chip and copies its text into the amount field.
 * All state is read from or written to the owning DepositMoneyActivity and its preferences.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltalio.starclub.DepositMoneyActivity;
import com.zaltalio.starclub.QrCodeActivity;
import com.zaltalio.starclub.UpiActivity;
import com.zaltalio.starclub.UpiPaymentActivity;


public final class DepositClickListener implements View.OnClickListener
{
    /**
     * Values 0 to 6 pick fixed actions; any other value means the clicked view must be a TextView
     * that holds a preset amount.
     */
    public final int type;
    public final DepositMoneyActivity activity;

    public DepositClickListener(final DepositMoneyActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0:
            {
                this.activity.finish();
                break;
            }
            case 1:
            {
                // Reads the link saved in the private "matka" preferences file, and ACTION_VIEW
                // lets the system pick the app that opens it.
                final String youtubeUrl = this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("youtube", null);
                final Uri uri = Uri.parse(youtubeUrl);
                this.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            }
            case 2: {
                final Intent intent = new Intent(this.activity, QrCodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                break;
            }
            case 3: {
                final String amountText = this.activity.amountField.getText().toString();
                // Empty text and a literal "0" are rejected before parsing; text such as "00"
                // passes here and is then caught by the minimum check below.
                if (amountText.isEmpty() || amountText.equals("0")) {
                    this.activity.showFieldError(this.activity.amountField, "Enter points");
                    return;
                }
                final int points;
                try {
                    // Digits beyond int range, or any non-digit character, make parseInt throw,
                    // and that is reported as invalid points instead of crashing the click.
                    points = Integer.parseInt(amountText);
                }
                catch (NumberFormatException ex) {
                    this.activity.showFieldError(this.activity.amountField, "Enter valid points");
                    return;
                }
                // The minimum is stored as a string, with "10" as the fallback; with that minimum,
                // 5 fails with "Enter points above 10" and 10 itself passes.
                final int minDeposit = Integer.parseInt(this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_deposit", "10"));
                if (points < minDeposit) {
                    this.activity.showFieldError(this.activity.amountField, "Enter points above " + minDeposit);
                    return;
                }
                // The stored method picks the payment screen, compared without regard to case:
                // "upigateway", which is also the default, opens UpiPaymentActivity, while
                // "imbpayment" and any unknown value both open UpiActivity.
                final String paymentMethod = this.activity.prefs.getString("paymentmethod", "upigateway");
                Intent intent;
                if ("imbpayment".equalsIgnoreCase(paymentMethod)) {
                    intent = new Intent(this.activity, UpiActivity.class);
                }
                else if ("upigateway".equalsIgnoreCase(paymentMethod)) {
                    intent = new Intent(this.activity, UpiPaymentActivity.class);
                }
                else {
                    intent = new Intent(this.activity, UpiActivity.class);
                }
                // The extra carries the text as typed, not the parsed int, so "050" is sent as
                // "050".
                intent.putExtra("amount", amountText);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                return;
            }
            case 4:
                // This wallet option works only when its preference flag is exactly "1" (default
                // "0"); otherwise a dialog tells the user to contact admin and no order is
                // created.
                if (!"1".equals(this.activity.prefs.getString("paytm", "0"))) {
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
                    dialogBuilder.setTitle("Request feature");
                    dialogBuilder.setMessage("Please contact admin to enable this feature for your account");
                    dialogBuilder.setNegativeButton(android.R.string.no, null);
                    dialogBuilder.show();
                    break;
                }
                // A true result from validateAmount ends the click before createOrder. Cases 5 and
                // 6 follow the same pattern, each passing its own wallet name.
                if (this.activity.validateAmount()) {
                    return;
                }
                this.activity.createOrder("paytm");
                break;
            case 5: {
                if (this.activity.validateAmount()) {
                    return;
                }
                this.activity.createOrder("gpay");
                break;
            }
            case 6: {
                if (this.activity.validateAmount()) {
                    return;
                }
                this.activity.createOrder("phonepe");
                break;
            }
            default:
            {
                // Strips the rupee sign and surrounding spaces, so a chip reading "₹ 500" fills
                // the field with "500" and later checks parse it as 500.
                final String amount = ((TextView)view).getText().toString().replace("₹", "").trim();
                this.activity.amountField.setText((CharSequence)amount);
                break;
            }
        }
    }
}
