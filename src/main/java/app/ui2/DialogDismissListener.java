/*
 * Closes the dialog passed to onClick. The position given at construction selects a case, but no
 * case acts differently, and the clicked button index n is never read.
 */
package app.ui2;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int position;

    /**
     * Any int is accepted, because values outside 0 to 4 reach the default case.
     */
    public DialogDismissListener(int position) {
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    	// Every branch only dismisses the dialog.
    	switch (this.position){
    		default:{
        		dialogInterface.dismiss();
    			break;
    		}
    		case 4:{
        		dialogInterface.dismiss();
    			break;
    		}
    		case 3:{
        		dialogInterface.dismiss();
    			break;
    		}
    		case 2:{
        		dialogInterface.dismiss();
    			break;
    		}
    		case 1:{
	            dialogInterface.dismiss();
	            break;
    		}
    		case 0:{
	            dialogInterface.dismiss();
    			break;
    		}
    	}
    }
}
