/*
 * Handles a tap on one camera row: an online camera opens PlayDemoVodActivity with its id, name
 * and channel id, while an offline one only shows the camera_offline tip.
 */
package com.tg.yj.enterprise.activity;

import android.content.Intent;
import android.view.View;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.model.CameraInfo;
import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.ToolUtils;

class IseeCameraClickListener implements View.OnClickListener {
	final CameraInfo camera;
	final IseeActivity.CameraListAdapter adapter;
	IseeCameraClickListener(final IseeActivity.CameraListAdapter adapter, final CameraInfo camera){
		this.adapter = adapter;
		this.camera = camera;
	}
	@Override
	public void onClick(View v) {
		if(camera.isOnline()){
			Intent intent = new Intent(adapter.activity, PlayDemoVodActivity.class);
			// The keys node_id, name and channel_id are the ones that PlayVideoActivity.onCreate
			// reads.
			intent.putExtra("node_id", camera.getId());
			intent.putExtra("name", camera.getName());
			intent.putExtra("channel_id", camera.getCid());
			LogUtil.i("id : "+camera.getId()+" cid : "+camera.getCid()+" name : "+camera.getName());
			adapter.activity.startActivity(intent);
		}
		else{
			ToolUtils.showTip(adapter.activity, R.string.camera_offline);
		}
	}
}
