// Stand-in for the social SDK's friends list adapter: group 0 is the player with the kept score,
// group 1 the friends (none without a service).
package com.jalvedex.si;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

public class ag extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {
	private final Context context;
	private boolean paused;

	public ag(Context context) {
		this.context = context;
	}

	public int userGroupIndex() {
		return 0;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	@Override
	public int getGroupCount() {
		return 2;
	}

	@Override
	public int getChildrenCount(int group) {
		return group == userGroupIndex() ? 1 : 0;
	}

	@Override
	public Object getGroup(int group) {
		return group == userGroupIndex() ? "Me" : "Friends";
	}

	@Override
	public Object getChild(int group, int child) {
		return "Score: " + P.getInstance().getScore();
	}

	@Override
	public long getGroupId(int group) {
		return group;
	}

	@Override
	public long getChildId(int group, int child) {
		return child;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
		return text(getGroup(group));
	}

	@Override
	public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
		return text(getChild(group, child));
	}

	@Override
	public boolean isChildSelectable(int group, int child) {
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int group, int child, long id) {
		return false;
	}

	private TextView text(Object value) {
		TextView view = new TextView(context);
		view.setText(String.valueOf(value));
		return view;
	}
}
