/*
 * Holds both a sent and a received bubble, each with message text, time and layout, for one chat
 * row; MultiTypeAdapter shows one of them and hides the other per message.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import com.zaltalio.starclub.Utility.LatoBold;
import com.zaltalio.starclub.Utility.LatoNormal;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatViewHolder extends RecyclerView.ViewHolder {
    public LatoBold sentMessage;

    public LatoNormal sentTime;

    public RelativeLayout sentLayout;

    public LatoBold receivedMessage;

    public LatoNormal receivedTime;

    public RelativeLayout receivedLayout;

    public ChatViewHolder(View view) {
        super(view);
    }
}
