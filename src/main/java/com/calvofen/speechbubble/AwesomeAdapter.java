/*
 * Binds a list of Message objects to a ListView, one row per message, and reuses the rows Android
 * hands back. The list is held by reference, so getCount and getItem always read the caller's
 * current list. Each getView call sets the text, background and side every time, because a
 * recycled row may still carry another message's look.
 */
package com.calvofen.speechbubble;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appphobia.chathackprank.R;

import java.util.ArrayList;

/**
 * Shows each message as a speech bubble: the user's own on the right in green, the other side's on
 * the left in grey.
 */
public class AwesomeAdapter extends BaseAdapter {
	Context context;
	ArrayList<Message> messages;

	public AwesomeAdapter(Context context, ArrayList<Message> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; a row is inflated only when the list has none to
		// give. attachToRoot is false because the ListView adds the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bubble, parent, false);
		}
		Message message = messages.get(position);
		TextView text = (TextView) convertView.findViewById(R.id.bubble_text);
		text.setText(message.message);
		// Background and gravity are set on every call, since a recycled row keeps the previous
		// message's side. The cast below needs the bubble layout's root to be a LinearLayout.
		text.setBackgroundResource(message.isMine ? R.drawable.bubble_right : R.drawable.bubble_left);
		((LinearLayout) convertView).setGravity(message.isMine ? Gravity.RIGHT : Gravity.LEFT);
		return convertView;
	}
}
