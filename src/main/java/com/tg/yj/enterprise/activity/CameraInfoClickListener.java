/*
 * Click handler for one camera row in CameraESFragment's list. An online camera opens
 * PlayVideoActivity with its id, name and channel id as extras. An offline camera only shows the
 * camera_offline tip.
 */
package com.tg.yj.enterprise.activity;

import android.content.Intent;
import android.view.View;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.model.CameraInfo;
import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.ToolUtils;

class CameraInfoClickListener implements View.OnClickListener {
	
	final CameraESFragment.CameraListAdapter adapter;
	final CameraInfo info;

	CameraInfoClickListener(CameraESFragment.CameraListAdapter adapter, CameraInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		if (info.isOnline()) {
			Intent intent = new Intent(adapter.fragment.getActivity(),
					PlayVideoActivity.class);
			// OrganizeItemClickListener uses the same three extra keys, so PlayVideoActivity is
			// started the same way from both lists.
			intent.putExtra("node_id", info.getId());
			intent.putExtra("name", info.getName());
			intent.putExtra("channel_id", info.getCid());
			LogUtil.i("id : " + info.getId() + " cid : " + info.getCid()
					+ " name : " + info.getName());
			adapter.fragment.startActivity(intent);
		} else {
			ToolUtils.showTip(adapter.fragment.getActivity(),
					R.string.camera_offline);
		}
	}

}
