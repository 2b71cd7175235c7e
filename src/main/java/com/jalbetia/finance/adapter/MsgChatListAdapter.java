/*
 * Shows chat messages in two layouts. getItemViewType compares each message's sender with the
 * logged-in user: type 1 (the user's own) uses item_chat_me and type 0 uses item_chat_service.
 * Both kinds show the content and, when present, a display time; own messages also load the user's
 * avatar into the portrait view.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.MessageEntity;
import com.jalbetia.finance.model.UserHost;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.List;

public class MsgChatListAdapter extends RecyclerView.Adapter {

	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView timeText, contentText;
		RoundedImageView portraitView;

		public ViewHolder(View view) {
			super(view);
			timeText = (TextView) view.findViewById(R.id.tv_chat_time);
			portraitView = (RoundedImageView) view.findViewById(R.id.iv_chat_portrait);
			contentText = (TextView) view.findViewById(R.id.tv_chat_content);
		}
	}

	private Context context;
	private List<MessageEntity> messages;
	private final UtilMethod utilHelper;

	public MsgChatListAdapter(Context context, List<MessageEntity> messages) {
		utilHelper=new UtilMethod(context);
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getItemCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// Type 0 gets the service layout and every other type gets the user's own layout.
		if (viewType == 0) {
			view = LayoutInflater.from(context).inflate(R.layout.item_chat_service, parent, false);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_chat_me, parent, false);
		}
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindMessage((ViewHolder) holder, position);
	}

	public void bindMessage(final ViewHolder holder, final int position) {
		MessageEntity msg = messages.get(position);
		// The type is worked out again here and must match the one the holder was created with,
		// since both layouts fill the same holder fields.
		if (getItemViewType(position) == 0) {
			// Visibility is set in both branches because a recycled holder may still show a time
			// from its last message.
			if(UtilString.isEmpty(msg.displayCreateTime)) {
				holder.timeText.setVisibility(View.GONE);
			}
			else {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(msg.displayCreateTime);
			}
			holder.contentText.setText(msg.content);
		} else {
			if(UtilString.isEmpty(msg.displayCreateTime)) {
				holder.timeText.setVisibility(View.GONE);
			}
			else {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(msg.displayCreateTime);
			}
			holder.contentText.setText(msg.content);
			// The avatar URL is read from the current user on every bind. getItemViewType gives 1
			// only while a user is held.
			HttpApi.loadInfoImage(holder.portraitView, RoadShowApp.getInstance().getUserHost().avatarUrl);
		}
	}

	@Override
	public int getItemViewType(int position) {
		MessageEntity msg = messages.get(position);
		// A null message, or no user held, counts as type 0. Otherwise a message sent by the
		// logged-in user gives 1, and any other sender gives 0.
		UserHost host = RoadShowApp.getInstance().getUserHost();
		// With a user id of 42, a message whose fromId is 42 gives 1 and the item_chat_me layout,
		// while fromId 7 gives 0.
		return msg == null || host == null ? 0 : msg.fromId != host.id ? 0 : 1;
	}

}
