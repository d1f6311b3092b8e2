/*
 * Shows either a chart list or a chat thread in a RecyclerView, fixed by which constructor built
 * it: the Context constructor sets mode 0 for charts and the three-list constructor sets mode 1
 * for chat. Both modes read parallel lists at the same position, and contextOrRoles carries the
 * Context in chart mode but the per-message sender roles in chat mode. onCreateViewHolder inflates
 * the matching row and onBindViewHolder fills it, attaching a ChartOrDeleteClickListener to each
 * chart row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaltalio.starclub.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Chart names in mode 0, message texts in mode 1.
     */
    public final ArrayList primaryTexts;
    /**
     * Chart links in mode 0, read by ChartOrDeleteClickListener as the href extra; message times
     * in mode 1.
     */
    public final ArrayList secondaryTexts;
    public final int viewType;
    /**
     * A Context in mode 0, used to start ChartActivity; in mode 1 an ArrayList of role strings,
     * one per message.
     */
    public final Object contextOrRoles;

    // chat messages, their times and the sender roles
    public MultiTypeAdapter(ArrayList messages, ArrayList times, ArrayList roles) {
        this.viewType = 1;

        this.primaryTexts = messages;
        this.secondaryTexts = times;
        this.contextOrRoles = roles;
    }

    // chart names and their links
    public MultiTypeAdapter(Context context, ArrayList names, ArrayList links) {
        this.viewType = 0;

        this.contextOrRoles = context;
        this.primaryTexts = names;
        this.secondaryTexts = links;
    }

    @Override
    public final int getItemCount() {
        // Mode 0 counts links and mode 1 counts messages, so the other lists must be at least as
        // long for binding to find an entry at every position.
        switch (viewType) {
            case 0:
                return secondaryTexts.size();
            default:
                return primaryTexts.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View itemView;
        // The layout follows the adapter-wide viewType, not itemType, so one adapter never mixes
        // chart and chat rows.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.
                        from(viewGroup.getContext())
                        .inflate(R.layout.chart_layout, viewGroup, false);

                ChartViewHolder chartHolder = new ChartViewHolder(itemView);
                chartHolder.nameView = itemView
                        .findViewById(R.id.name);
                chartHolder.rowLayout = itemView
                        .findViewById(R.id.layout);
                return chartHolder;
            default:
                itemView = LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.chat_layout, viewGroup, false);

                ChatViewHolder chatHolder = new ChatViewHolder(itemView);
                chatHolder.sentMessage = itemView
                        .findViewById(R.id.msgSent);
                chatHolder.sentTime = itemView
                        .findViewById(R.id.sentTime);
                chatHolder.sentLayout = itemView
                        .findViewById(R.id.sent);
                chatHolder.receivedMessage = itemView
                        .findViewById(R.id.msgReceived);
                chatHolder.receivedTime = itemView
                        .findViewById(R.id.receivedTime);
                chatHolder.receivedLayout = itemView
                        .findViewById(R.id.received);
                return chatHolder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0:
                ChartViewHolder chartHolder = (ChartViewHolder) viewHolder;
                chartHolder.nameView.setText(
                        (CharSequence) primaryTexts.get(position));
                chartHolder.rowLayout.setOnClickListener(
                        new ChartOrDeleteClickListener(
                                this,
                                position,
                                0));
                return;

            default:
                ChatViewHolder chatHolder = (ChatViewHolder) viewHolder;

                RelativeLayout sentLayout = chatHolder.sentLayout;
                RelativeLayout receivedLayout = chatHolder.receivedLayout;

                // A role of exactly "admin" shows the message in the received bubble; any other
                // role, including "Admin", shows it as sent, and a null role throws a
                // NullPointerException on equals.
                String role = (String) ((ArrayList) contextOrRoles).get(position);
                boolean isAdmin = role.equals("admin");
                if (isAdmin) {
                    chatHolder.receivedMessage.setText(
                            (CharSequence) primaryTexts.get(position));
                    chatHolder.receivedTime.setText(
                            (CharSequence) secondaryTexts.get(position));
                    // Both layouts are set on every bind because a recycled holder may still show
                    // the other bubble from an earlier message.
                    receivedLayout.setVisibility(View.VISIBLE);
                    sentLayout.setVisibility(View.GONE);
                } else {
                    chatHolder.sentMessage.setText(
                            (CharSequence) primaryTexts.get(position));
                    chatHolder.sentTime.setText(
                            (CharSequence) secondaryTexts.get(position));
                    sentLayout.setVisibility(View.VISIBLE);
                    receivedLayout.setVisibility(View.GONE);
                }
                return;
        }
    }
}
