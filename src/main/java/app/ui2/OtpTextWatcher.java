/*
 * Serves two unrelated jobs chosen by mode. Mode 0 watches an amount field in a BetGridAdapter
 * row: onTextChanged stores the trimmed text into that row's BetEntry and asks the listener's
 * MultiBetActivity to recompute its total. Any other mode watches one of six OTP fields in
 * OTPVerification and moves focus: a single character moves on to the next field, and an empty
 * field moves back to the previous one. The focus logic runs in onTextChanged and again in
 * afterTextChanged; beforeTextChanged does nothing in any mode.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BetEntry;

import com.zaltalio.starclub.MultiBetActivity;
import com.zaltalio.starclub.OTPVerification;
import com.zaltalio.starclub.R;

public final class OtpTextWatcher implements TextWatcher {
    /**
     * 0 for a bet grid row, any other value for an OTP field.
     */
    public final int mode;
    /**
     * A BetGridAdapter in mode 0, an OTPVerification otherwise.
     */
    public final Object owner;
    /**
     * The BetViewHolder of the row in mode 0; otherwise the watched field itself, whose view id
     * picks the next field.
     */
    public final Object view;

    public OtpTextWatcher(Object owner, int mode, Object view) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    private final void onOtpEdited(Editable editable) {
    }

    private final void onOtpInsert(int start, int before, int count, CharSequence text) {
    }

    private final void onOtpDelete(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
            case 1:
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                // owner and view must be the adapter and holder that onBindViewHolder created this
                // watcher with.
                BetGridAdapter gridAdapter = (BetGridAdapter) this.owner;
                RecyclerView.ViewHolder holder = (BetViewHolder) this.view;
                int position;
                RecyclerView recyclerView;
                // Resolve the holder's position only while it is still bound to the list's current adapter
                position = holder.getBindingAdapterPosition();
                    // A holder that is unbound, detached, shown by a list with no adapter, or
                    // bound to a different adapter counts as having no position. A recycled or
                    // stale holder therefore never writes into items.
                // The position is resolved at each edit rather than captured at bind time, so a
                // row that has moved still updates its own entry. Null text is stored as "". The
                // total is recomputed only when a listener was given.
                if (position != -1) {
                    ((BetEntry) gridAdapter.items.get(position)).amount = s == null ? "" : s.toString().trim();
                    BetResponseHandler listener = gridAdapter.listener;
                    if (listener != null) {
                        MultiBetActivity multiBetActivity = listener.activity;
                        // The total is refreshed through the activity held by the adapter's
                        // listener, so every keystroke in any row updates it.
                        multiBetActivity.updateTotal();
                    }
                }
                return;
            default:
                OTPVerification activityOTPVerification = (OTPVerification) this.owner;
                // s must be non-null in this mode.
                String text = s.toString();
                switch (((View) this.view).getId()) {
                    // Typing one digit into the first field moves focus to the second. Emptying it
                    // keeps focus there, as there is no earlier field.
                    case R.id.otp1:
                        if (text.length() == 1) {
                            activityOTPVerification.otpField2.requestFocus();
                            return;
                        }
                        return;
                    // For the middle fields, a length of 1 moves forward and 0 moves back; e.g.
                    // typing "7" in otp3 focuses otp4, and deleting it focuses otp2. Longer text,
                    // as from a paste, leaves focus where it is.
                    case R.id.otp2:
                        if (text.length() == 1) {
                            activityOTPVerification.otpField3.requestFocus();
                            return;
                        } else {
                            if (text.isEmpty()) {
                                // Clearing otp2 returns focus to otp1, so deleting backwards walks
                                // through the fields in turn.
                                activityOTPVerification.otpField1.requestFocus();
                                return;
                            }
                            return;
                        }
                    case R.id.otp3:
                        if (text.length() == 1) {
                            activityOTPVerification.otpField4.requestFocus();
                            return;
                        } else {
                            if (text.isEmpty()) {
                                activityOTPVerification.otpField2.requestFocus();
                                return;
                            }
                            return;
                        }
                    case R.id.otp4:
                        if (text.length() == 1) {
                            activityOTPVerification.otpField5.requestFocus();
                            return;
                        } else {
                            if (text.isEmpty()) {
                                activityOTPVerification.otpField3.requestFocus();
                                return;
                            }
                            return;
                        }
                    case R.id.otp5:
                        if (text.length() == 1) {
                            activityOTPVerification.otpField6.requestFocus();
                            return;
                        } else {
                            if (text.isEmpty()) {
                                activityOTPVerification.otpField4.requestFocus();
                                return;
                            }
                            return;
                        }
                    // The last field moves back to otp5 only when cleared; filling it keeps focus
                    // there.
                    case R.id.otp6:
                        if (text.isEmpty()) {
                            activityOTPVerification.otpField5.requestFocus();
                            return;
                        }
                        return;
                    // A field with any other id is ignored.
                    default:
                        return;
                }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                // Mode 0 does all its work in onTextChanged.
                return;
            default:
                OTPVerification activityOTPVerification = (OTPVerification) this.owner;
                // After the change is applied, the same id-to-field mapping runs again on the
                // final text, so it targets the same field that onTextChanged chose for that text.
                String text = editable.toString();
                switch (((View) this.view).getId()) {
                    // As in onTextChanged, one character in otp1 focuses otp2.
                    case R.id.otp1:
                        if (text.length() == 1) {
                            activityOTPVerification.otpField2.requestFocus();
                            return;
                        }
                        return;
                    case R.id.otp2:
                        if (text.length() == 1) {
                            activityOTPVerification.otpField3.requestFocus();
                            return;
                        } else {
                            if (text.isEmpty()) {
                                activityOTPVerification.otpField1.requestFocus();
                                return;
                            }
                            return;
                        }
                    case R.id.otp3:
                        if (text.length() == 1) {
                            activityOTPVerification.otpField4.requestFocus();
                            return;
                        } else {
                            if (text.isEmpty()) {
                                activityOTPVerification.otpField2.requestFocus();
                                return;
                            }
                            return;
                        }
                    case R.id.otp4:
                        if (text.length() == 1) {
                            activityOTPVerification.otpField5.requestFocus();
                            return;
                        } else {
                            if (text.isEmpty()) {
                                activityOTPVerification.otpField3.requestFocus();
                                return;
                            }
                            return;
                        }
                    case R.id.otp5:
                        if (text.length() == 1) {
                            activityOTPVerification.otpField6.requestFocus();
                            return;
                        } else {
                            if (text.isEmpty()) {
                                activityOTPVerification.otpField4.requestFocus();
                                return;
                            }
                            return;
                        }
                    // As in onTextChanged, clearing otp6 focuses otp5.
                    case R.id.otp6:
                        if (text.isEmpty()) {
                            activityOTPVerification.otpField5.requestFocus();
                            return;
                        }
                        return;
                    // Other ids are ignored here too.
                    default:
                        return;
                }
        }
    }
}
