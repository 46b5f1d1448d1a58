/*
 * Variant of PlayVideoActivity that the camera list opens, with playtype 3 and the history-video
 * button hidden.
 */
package com.tg.yj.enterprise.activity;

import android.os.Bundle;
import android.view.View;

import com.tg.yj.enterprise.model.StreamParams;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.enterprise.utils.PlayerFragment;
import com.tg.yj.enterprise.utils.ToolUtils;
import com.tg.yj.sdk.request.SnapshotRequest;

public class PlayDemoVodActivity extends PlayVideoActivity{

	@Override
	public void getLastFrame() {
		int player_status = player.getPlayStatus();
		if(player_status == PlayerFragment.PLAYSTATUS_PLAYING){
			String sdPath = ToolUtils.getSDPath(this) + ToolUtils.getUserParh(this,false);								
			String fileName = nid+"";
			fileName += "_" + cid;
			String fullfilename = sdPath + "/"+ fileName+".bmp";
			SnapshotRequest request = new SnapshotRequest();
			request.setFullFileName(fullfilename);			
			// Play type 3 goes to the snapshot request as 2; any other value passes through
			// unchanged.
			if(playtype == 3){
				request.setPlayType(2);
			}
			else{
				request.setPlayType(playtype);
			}
			PersonManager.getPersonManager().doSnapshot(request,new PlayDemoVodDialogListener(this));	
		}
		else{
			// When the player is not PLAYSTATUS_PLAYING, no frame is saved and the screen just closes.
			finish();
		}	
	}

	@Override
	public StreamParams getPlayParams() {
		StreamParams params = new StreamParams();
		params.setNid(nid);
		params.setCid(cid);
		params.setName(name);
		// Stream play type is always 0 here, whatever playtype holds; status is 0 with a network
		// and 1 without.
		params.setPlayType(0);
		if(ToolUtils.isNetworkAvailable(this)){
			params.setStatus(0);
		}
		else{
			params.setStatus(1);
		}
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, whose initView builds the PlayerFragment from playtype;
		// btn_history_video is only assigned in initView, so hiding it comes after.
		playtype = 3;
		super.onCreate(savedInstanceState); 
		btn_history_video.setVisibility(View.GONE);
	}
	
}
