package app.ui2;

import android.content.DialogInterface;

import com.zaltalio.starclub.CopyPaste;
import com.zaltalio.starclub.CrossingActivity;
import com.zaltalio.starclub.ForgetPasswordActivity;
import com.zaltalio.starclub.MultiBetActivity;

/**
 * Dialog button handler shared by several screens; every position, and every button index n, just
 * dismisses the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int position;

    public DialogDismissListener(int position) {
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    	// The branches differ only in which activity constant they read before dismissing.
    	switch (this.position){
    		default:{
	            int value = MultiBetActivity.zeroValue;
        		dialogInterface.dismiss();
    			break;
    		}
    		case 4:{
	            int value = ForgetPasswordActivity.DEFAULT_INT;
        		dialogInterface.dismiss();
    			break;
    		}
    		case 3:{
	            int value = CrossingActivity.DEFAULT_INT;
        		dialogInterface.dismiss();
    			break;
    		}
    		case 2:{
	            int value = CrossingActivity.DEFAULT_INT;
        		dialogInterface.dismiss();
    			break;
    		}
    		case 1:{
	            int value = CopyPaste.DEFAULT_INT;
	            dialogInterface.dismiss();
	            break;
    		}
    		case 0:{
		        int value = CopyPaste.DEFAULT_INT;
	            dialogInterface.dismiss();
    			break;
    		}
    	}
    }
}
