/*
 * Lists MessageBox message entries: position 0 is drawn as a system row, and every later position
 * as a user row from a separate layout. getItemViewType drives both createItemViewHolder, which
 * picks the layout, and onBindViewHolder, which picks the fields to fill and the callback to wire,
 * so the three must agree. The ViewHolder looks up the fields of both layouts; any field whose id
 * is absent from the inflated layout stays null and is never touched for that type. A UtilMethod
 * built from the context sets the unread badges.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.MessageBox;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilTime;

import java.util.List;

public class TabMsgListAdapter extends RecyclerView.Adapter<TabMsgListAdapter.ViewHolder> {
    /**
     * Created once in the constructor and reused for every badge.
     */
    private UtilMethod utilMethod;
    private Context context;
    private List<MessageBox.DataEntity.KefuMessagesEntity> messages;
    private InterfaceOnMsgItemClickListener itemClickListener;

    public TabMsgListAdapter(Context context, List<MessageBox.DataEntity.KefuMessagesEntity> messages) {
        utilMethod = new UtilMethod(context);
        this.context = context;
        this.messages = messages;
    }

    public void setItemClickListener(InterfaceOnMsgItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, not on the entry's content: 0 for the first entry, 1
        // for all the rest.
        return position == 0 ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tab_msg_system, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_tab_msg_user, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MessageBox.DataEntity.KefuMessagesEntity item = messages.get(position);
        if (getItemViewType(position) == 0) {
            // unread is turned into text by string concatenation, so 5 becomes "5".
            utilMethod.setUnreadBadge(holder.systemNum, item.unread + "");
        } else {
            utilMethod.setUnreadBadge(holder.userNum, item.unread + "");
            holder.userName.setText(item.title);
            // The code is shown in square brackets, so a code of ABC appears as "[ABC]".
            holder.userCode.setText("[" + item.listcoCode + "]");
            holder.userTip.setText(item.content);
            String date = UtilTime.formatDate(item.createTime, "yyyy-MM-dd");
            holder.userTime.setText(date);
            // The params object is changed in place, and this cast requires the bottom line's
            // parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.bottomLine.getLayoutParams();
            // The last row's line starts at the left edge. Every other row's line gets a left
            // margin of Util.dp2px(15.0F).
            if (position == (getItemCount() - 1)) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(Util.dp2px(15.0F), 0, 0, 0);
            }
        }

        // add listener
        if (itemClickListener != null) {
            // The same type test sends clicks to onSystemItemClick for row 0 and to
            // onUserItemClick for every other row.
            if (getItemViewType(position) == 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onSystemItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onUserItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                });
            }
        }
    }

    /**
     * One holder class serves both layouts; only the fields belonging to the inflated layout are
     * non-null.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        TextView systemNum;
        TextView userNum;
        TextView userName;
        TextView userCode;
        TextView userTip;
        TextView userTime;
        View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            systemNum = (TextView) itemView.findViewById(R.id.tv_msg_system_num);
            userNum = (TextView) itemView.findViewById(R.id.tv_msg_user_num);
            userName = (TextView) itemView.findViewById(R.id.tv_msg_user_name);
            userCode = (TextView) itemView.findViewById(R.id.tv_msg_user_code);
            userTip = (TextView) itemView.findViewById(R.id.tv_msg_user_tip);
            userTime = (TextView) itemView.findViewById(R.id.tv_msg_user_time);
            bottomLine = itemView.findViewById(R.id.view_msg_bottom_line);
        }
    }

    /**
     * Callers must implement both methods. position is the holder's layout position at the moment
     * of the click.
     */
    public interface InterfaceOnMsgItemClickListener {
        void onSystemItemClick(View view, int position);

        void onUserItemClick(View view, int position);
    }
}
