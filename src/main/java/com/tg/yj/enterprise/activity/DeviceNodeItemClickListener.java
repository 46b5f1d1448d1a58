/*
 * Handles taps on the node navigation list: the tapped position indexes nodeStack, that node
 * becomes currentNode, and stackToCurrentPosition is called with its parent id.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;
import android.widget.AdapterView;

class DeviceNodeItemClickListener implements AdapterView.OnItemClickListener {
	
	final CameraFragment fragment;

	DeviceNodeItemClickListener(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.currentNode = fragment.nodeStack.get(position);
		fragment.stackToCurrentPosition(fragment.currentNode.getParent());
	}

}
