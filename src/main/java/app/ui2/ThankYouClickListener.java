/*
 * Closes ThankYouActivity on click. Position 0 only finishes it, returning to the screen below.
 * Any other position opens MainActivity as a fresh task and then finishes.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.zaltalio.starclub.MainActivity;
import com.zaltalio.starclub.ThankYouActivity;

public final class ThankYouClickListener implements android.view.View.OnClickListener {
    public final int position;
    public final ThankYouActivity activity;

    public ThankYouClickListener(ThankYouActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.position) {
            default: {
            	ThankYouActivity thankYouActivity = this.activity;
            	Intent intent = new Intent(thankYouActivity, MainActivity.class);
	            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK means the back
	            // stack is replaced and this screen cannot be returned to.
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	        thankYouActivity.startActivity(intent);
        	    thankYouActivity.finish();
                return;
            }
            // Case 0 leaves the switch and runs only the plain finish below.
            case 0: 
        }
        
        this.activity.finish();
    }
}
