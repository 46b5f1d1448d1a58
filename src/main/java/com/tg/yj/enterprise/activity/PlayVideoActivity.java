/*
 * Plays one camera channel, chosen by the node_id, name and channel_id intent extras, in a
 * PlayerFragment placed in ll_replace_surface, and serves as that fragment's PlayCallback.
 * onCreate reads the extras and creates the preferences helper before it builds the title and
 * views, since initView reads saved PTZ margins through it. Each focus gain measures the screen,
 * lays out for the current orientation and starts playback when hasStartedPlay is set; onPause
 * stops it. Orientation changes switch between a full-screen landscape view and a 16:9 portrait
 * area, and Back in portrait requests a last-frame snapshot before closing.
 */
package com.tg.yj.enterprise.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.model.StreamParams;
import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.PDialogListener;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.enterprise.utils.PlayerFragment;
import com.tg.yj.enterprise.utils.PreferencesHelper;
import com.tg.yj.enterprise.utils.ToolUtils;
import com.tg.yj.sdk.request.SeekVodRequest;
import com.tg.yj.sdk.request.SnapshotRequest;

public class PlayVideoActivity extends BaseActivity implements PlayerFragment.PlayCallback{
	
	/**
	 * Camera node id from the node_id extra, 0 when absent; it goes into the stream params and the
	 * snapshot file name.
	 */
	protected long nid;
	/**
	 * Channel id from the channel_id extra, 1 when absent.
	 */
	protected int cid;
	protected String name;
	protected PreferencesHelper helper;	
	private RelativeLayout titleLayout;
	private ImageView titleLeftImage;
	private TextView titleCenterText, titleRightText;
	private LinearLayout surfaceContainer;
	private CheckBox recordCheckBox;
	private TextView takePhotoText;
	protected Button btn_history_video;
	RelativeLayout ptzMenu;
	private Button ptzLeftButton,ptzRightButton,ptzTopButton,ptzBottomButton;
	PlayerFragment player;
	/**
	 * Passed to the PlayerFragment constructor and to the snapshot request; a subclass must set it
	 * before super.onCreate for it to reach the player.
	 */
	protected int playtype = 0;
	protected int progress = 0;
	/**
	 * onSeekBarDrag stores the previous progress in former and the dragged value in target.
	 */
	protected int target = 0;
	protected int former = 0;
	/**
	 * Filled by orientationChange; they are still 0 when initView runs, so the first PTZ placement
	 * there falls back to margins of -50, -50 unless lastx and lasty are saved.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	/**
	 * True until the window first gains focus, and again after a pause stopped playback: the next
	 * focus gain then calls startPlay.
	 */
	private boolean hasStartedPlay = true;
	/**
	 * Top of the visible display frame, recorded on each focus gain.
	 */
	int statusBarHeight = 0;
	
	View.OnTouchListener ptzButtonTouchListener = new PtzTouchListener(this);
	View.OnTouchListener ptzMenuTouchListener = new PtzMenuDragListener(this);
	
	int lastTouchX;
	int lastTouchY;
	
	/**
	 * onKeyDown posts message 5 to it three seconds after turning a landscape screen back to
	 * portrait.
	 */
	protected Handler mHandler = new PlayVideoHandler(this);
	
	
	/**
	 * Saves a frame as <sd path><user path>/<nid>_<cid>.bmp, only while the player is PLAYSTATUS_PLAYING. For example,
	 * nid 12 and cid 3 give "12_3.bmp".
	 */
	public void getLastFrame() {
		if(player.getPlayStatus() == PlayerFragment.PLAYSTATUS_PLAYING){
			String sdPath = ToolUtils.getSDPath(this) + ToolUtils.getUserParh(this,false);								
			String fileName = nid+"";
			fileName += "_" + cid;
			String fullfilename = sdPath + "/"+ fileName+".bmp";
			SnapshotRequest request = new SnapshotRequest();
			request.setFullFileName(fullfilename);
			request.setPlayType(playtype);			
			PersonManager.getPersonManager().doSnapshot(request,new PlayVideoDialogListener(this));	
		}
	}
	
	@Override
	public StreamParams getPlayParams() {
		StreamParams params = new StreamParams();
		params.setNid(nid);
		params.setCid(cid);
		params.setName(name);
		// Stream play type is fixed at 0 whatever playtype holds; status is 0 while a network is
		// available and 1 otherwise.
		params.setPlayType(0);
		if(ToolUtils.isNetworkAvailable(this)){
			params.setStatus(0);
		}
		else{
			params.setStatus(1);
		}
		return params;
	}
	
	public void initTitle(){
		titleLayout = (RelativeLayout)findViewById(R.id.include_play_video_title);
		titleLeftImage = (ImageView)findViewById(R.id.iv_inner_title_left);
		titleLeftImage.setOnClickListener(new PlayVideoCloseListener(this));
		titleCenterText = (TextView)findViewById(R.id.tv_inner_title_center);
		titleCenterText.setText(name);
		titleRightText = (TextView)findViewById(R.id.tv_inner_title_right);
		titleRightText.setVisibility(View.GONE);
	}

	@SuppressLint("NewApi")
	public void initView(){
		surfaceContainer = (LinearLayout)findViewById(R.id.ll_replace_surface);
		// The player is created with the current playtype and swapped into ll_replace_surface by a
		// fragment transaction.
		player = new PlayerFragment(playtype);
		getFragmentManager().beginTransaction().replace(R.id.ll_replace_surface,
				player).commit();
		recordCheckBox = (CheckBox)findViewById(R.id.cb_record_video);
		takePhotoText = (TextView)findViewById(R.id.tv_take_photo);
		btn_history_video = (Button)findViewById(R.id.btn_history_video);
		recordCheckBox.setChecked(false);
		recordCheckBox.setOnClickListener(new PlayVideoRecordListener(this));
		takePhotoText.setOnClickListener(new PlayVideoCaptureListener(this));
		btn_history_video = (Button)findViewById(R.id.btn_history_video);
		btn_history_video.setOnClickListener(new PlayVideoHistoryListener(this));
		
		ptzMenu = (RelativeLayout)findViewById(R.id.rl_ptz_menu);
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) ptzMenu.getLayoutParams();   
        // Saved lastx and lasty win; otherwise the menu sits 50 px left of and above the centre
        // computed from screenWidth and screenHeight.
        params.leftMargin = helper.getInt("lastx", screenWidth/2 - 50);
        params.topMargin = helper.getInt("lasty", screenHeight/2 - 50);
        LogUtil.i("ptz Margin "+ params.leftMargin+"-----"+params.topMargin);
        ptzMenu.setLayoutParams(params);  
		ptzMenu.setOnTouchListener(ptzMenuTouchListener);
		ptzLeftButton = (Button)findViewById(R.id.btn_ptz_left);
		ptzRightButton = (Button)findViewById(R.id.btn_ptz_right);
		ptzTopButton = (Button)findViewById(R.id.btn_ptz_top);
		ptzBottomButton = (Button)findViewById(R.id.btn_ptz_bottom);
		ptzLeftButton.setOnTouchListener(ptzButtonTouchListener);
		ptzRightButton.setOnTouchListener(ptzButtonTouchListener);
		ptzTopButton.setOnTouchListener(ptzButtonTouchListener);
		ptzBottomButton.setOnTouchListener(ptzButtonTouchListener);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		int ori = newConfig.orientation;
		orientationChange(ori);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		nid = intent.getLongExtra("node_id",0);
		name = intent.getStringExtra("name");
		cid = intent.getIntExtra("channel_id",1);		
		setContentView(R.layout.activity_play_video);
		// Created before initView, which reads lastx and lasty through it.
		helper = new PreferencesHelper(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initTitle();
		initView();		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOk = true;
		// Only the first, non-repeated down event of Back is handled here; other keys and repeats
		// go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Configuration cfg = getResources().getConfiguration();
			int ori = cfg.orientation;	
			// Back in landscape only rotates to portrait and keeps the screen open; in portrait it
			// requests a last frame and closes.
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				mHandler.sendEmptyMessageDelayed(5, 3000);
				return isOk;
			}
			else if(ori == Configuration.ORIENTATION_PORTRAIT){
				getLastFrame();
				finish();
				return isOk;
			}			
		}
		isOk = super.onKeyDown(keyCode, event);
		return isOk;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Playback stops on every pause; the next focus gain restarts it if it was on.
		hasStartedPlay = player.getPlayStatus() != PlayerFragment.PLAYSTATUS_STOP;
		player.stopPlay();
	}

	@Override
	public void onSeekBarDrag(int progress,int max) {
		// Seeking is requested only while playing; drags in any other state are dropped.
		if(player.getPlayStatus() == PlayerFragment.PLAYSTATUS_PLAYING){
			former = this.progress;
			target = progress;
			SeekVodRequest request = new SeekVodRequest();
			// The position is sent as a whole percent, e.g. progress 30 of max 120 gives
			// 30*100/120 = 25; max 0 sends 0 instead of dividing by zero.
			if(max != 0){
				request.setFilePercent(target * 100 / max);
			}
			else{
				request.setFilePercent(0);
			}
			request.setSeekTime("");
			PersonManager.getPersonManager().doSeekVod(request,new PDialogListener());	
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			Rect  frame = new  Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			statusBarHeight = frame.top;
			int ori = getResources().getConfiguration().orientation;
			// Every focus gain re-runs the layout, which also recentres the PTZ menu and
			// overwrites the saved lastx and lasty.
			orientationChange(ori);
			LogUtil.i("onWindowFocusChanged ");
			// The flag is cleared before startPlay, so later focus gains do not start playback
			// again until onPause sets it.
			if(hasStartedPlay){
				hasStartedPlay = false;
				player.startPlay();
			}			
		}		
	}

	public void orientationChange(int ori){
		//监听屏幕方向变化
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) ptzMenu.getLayoutParams();   
		// The menu is recentred with a 100 px offset, e.g. a 1080 x 1920 screen gives margins 440
		// and 860, and these become the saved lastx and lasty.
		params.leftMargin = screenWidth/2 - 100;
		params.topMargin = screenHeight/2 - 100;
        ptzMenu.setLayoutParams(params);
        helper.put("lastx", params.leftMargin);
        helper.put("lasty", params.topMargin);
		// Landscape hides the status bar and the title and lets the video fill its parent; an
		// orientation that is neither landscape nor portrait changes only the PTZ position.
		if(ori == Configuration.ORIENTATION_LANDSCAPE){//横屏
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			player.orientationChanged(false);
			LinearLayout.LayoutParams param =(LinearLayout.LayoutParams) surfaceContainer.getLayoutParams();
			param.width = LinearLayout.LayoutParams.MATCH_PARENT;
			param.height = LinearLayout.LayoutParams.MATCH_PARENT;			
			surfaceContainer.setLayoutParams(param);
			titleLayout.setVisibility(View.GONE);
		}
		else if(ori == Configuration.ORIENTATION_PORTRAIT){//竖屏									
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			player.orientationChanged(true);			
			LinearLayout.LayoutParams param =(LinearLayout.LayoutParams) surfaceContainer.getLayoutParams();
			param.width = LinearLayout.LayoutParams.MATCH_PARENT;
			// Portrait keeps a 16:9 area based on the width, e.g. 1080 px wide gives 1080*9/16 =
			// 607 px high.
			param.height = screenWidth * 9 / 16;			
			surfaceContainer.setLayoutParams(param);
			titleLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void startPlayResult(boolean result) {}

	@Override
	public void stopPlayResult() {}

	@Override
	public void switchRecord(boolean isRecord) {
		// Mirrors the player's recording state onto the checkbox; setChecked does not fire its
		// click listener.
		recordCheckBox.setChecked(isRecord);
	}
	
	@Override
	public void showPTZ() {
		int visibility = ptzMenu.getVisibility();
		// Any state other than VISIBLE, INVISIBLE included, switches the menu to VISIBLE.
		if(visibility == View.VISIBLE){
			ptzMenu.setVisibility(View.GONE);	
		}
		else{			
			ptzMenu.setVisibility(View.VISIBLE);	
		}
	}
}
