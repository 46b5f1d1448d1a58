/*
 * Handles taps in CameraFragment's organize list by branching on the item's type. Type 0 is a Pro
 * camera, played if online. Type 1 is a node whose sub-nodes are requested through getSubNode from
 * page 0. Any other type shows its own Pro children straight away.
 */
package com.tg.yj.enterprise.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.model.DeviceNodeInfo;
import com.tg.yj.enterprise.model.OrganizeInfo;
import com.tg.yj.enterprise.model.Pro;
import com.tg.yj.enterprise.utils.ToolUtils;

import java.util.ArrayList;

class OrganizeItemClickListener implements AdapterView.OnItemClickListener {
	
	final CameraFragment fragment;

	OrganizeItemClickListener(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		OrganizeInfo info = fragment.organizes.get(position);
		if (info.getType() == 0) {
			Pro pro = (Pro)info;
			// Only status 1 counts as online; any other status just shows the camera_offline tip.
			if (pro.getStatus() == 1) {
				Intent intent = new Intent(fragment.getActivity(),
						PlayVideoActivity.class);
				// The nid string is parsed to a long for node_id, so a non-numeric nid throws
				// NumberFormatException here.
				intent.putExtra("node_id", Long.parseLong(pro.getNid()));
				intent.putExtra("name", pro.getName());
				intent.putExtra("channel_id", pro.getCid());
				fragment.startActivity(intent);
			} else {
				ToolUtils.showTip(fragment.getActivity(),
						R.string.camera_offline);
			}
		} else if (info.getType() == 1) {
			fragment.currentNode = new DeviceNodeInfo();
			fragment.currentNode.setParent(info.getId());
			fragment.currentNode.setName(info.getName());
			fragment.currentNode.setTotal(info.getType());
			// Both node branches set currentNode and navDirection 1 before the list changes, so
			// the fragment knows a node was entered.
			fragment.navDirection = 1;
			fragment.getSubNode(info.getId(), 0);
		} else {
			ArrayList<Pro> listPros = info.getPros();
			// A new list replaces organizes and the item's Pro children are copied into it.
			// Message 1, with arg1 left at 0, then updates the view through the handler without
			// calling getSubNode.
			fragment.organizes = new ArrayList<OrganizeInfo>();
			for (int i = 0; i < listPros.size(); i++) {
				fragment.organizes.add(listPros.get(i));
			}
			fragment.currentNode = new DeviceNodeInfo();
			fragment.currentNode.setParent(info.getId());
			fragment.currentNode.setName(info.getName());
			fragment.currentNode.setTotal(info.getType());
			fragment.navDirection = 1;
			fragment.handler.obtainMessage(1).sendToTarget();
		}
	}

}
