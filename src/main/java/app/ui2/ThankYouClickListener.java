package app.ui2;

import android.content.Intent;
import android.view.View;

import com.zaltalio.starclub.MainActivity;
import com.zaltalio.starclub.ThankYouActivity;

/**
 * Position 0 only closes the screen; any other position goes back to the main screen.
 */
public final class ThankYouClickListener implements android.view.View.OnClickListener {
    public final int position;
    public final ThankYouActivity activity;

    public ThankYouClickListener(ThankYouActivity thankYouActivity, int n) {
        this.position = n;
        this.activity = thankYouActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.position) {
            default: {
            	int n = ThankYouActivity.ZERO;
            	ThankYouActivity ThankYouActivity = this.activity;
            	Intent intent = new Intent(ThankYouActivity, MainActivity.class);
	            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the back
	            // stack is replaced and this screen cannot be returned to.
	            intent.addFlags(268468224);
    	        ThankYouActivity.startActivity(intent);
        	    ThankYouActivity.finish();
                return;
            }
            case 0: 
        }
        
        int n = ThankYouActivity.ZERO;
        this.activity.finish();
    }
}
