/*
 * Shows a video stream with an overlay control bar and reports to the host activity through
 * PlayCallback. A play request starts in startPlay, which asks the host for StreamParams and
 * either fails at once or hands the stream to PlayVideoUtil. The result comes back through
 * playCallback into startPlayResult, which moves playStatus from REQUESTING to PLAYING or STOP.
 * Snapshots and recording send PersonManager requests, and their results are passed on to the one
 * Handler. That Handler also runs the timed work, each kind under its own message code. onAttach
 * must set the callback first, and initMenuView must run before initView attaches the bar.
 */
package com.tg.yj.enterprise.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.model.StreamParams;
import com.tg.yj.sdk.request.SnapshotRequest;
import com.tg.yj.sdk.request.StartRecordRequest;
import com.zentalix.yuanjian.family.Utils.PlayVideoUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 视频播放器容器<p>
 * 在{@link #onCreate(Bundle)}和{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}需要初始化内容和界面<p>
 * 可用方法：<br>
 * {@link #setPlayType(int)}; <br>
 * {@link #initView(View)}; <br>
 * {@link #showLoading()}; <br>
 * {@link #startPlay()}; <br>
 * {@link #startPlayResult(boolean, String)}; <br>
 * {@link #stopPlay()}; <br>
 * {@link #resetRecordVideo()}; <br>
 * {@link #updateNetSpeed()}; <br>
 * {@link #updateProgress()}; <br>
 * {@link #orientationChanged(boolean)}; <br>
 */
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class PlayerFragment extends Fragment {

	/** 回调接口 */
	public interface PlayCallback {
		/** 解析视频返回结果 */
		void startPlayResult(boolean isSuccess);

		/** 获取要播放的视频源信息 */
		StreamParams getPlayParams();

		/** 停止播放视频 */
		void stopPlayResult();

		/** 开启/停止录制 */
		void switchRecord(boolean isRecord);

		/** 播放控件拖拽变化 */
		void onSeekBarDrag(int startTime, int seekTime);

		/** 显示云台控制 */
		void showPTZ();
	}

	/** 视频类型 */
	protected int playType;

	/** 播放状态：-1关闭  0.开启中 1.开启 */
	protected int playStatus = PLAYSTATUS_STOP;

	/** 播放状态：关闭 */
	public static final int PLAYSTATUS_STOP = -1;

	/** 播放状态：请求中 */
	public static final int PLAYSTATUS_REQUESTING = 0;

	/** 播放状态：正在播放 */
	public static final int PLAYSTATUS_PLAYING = 1;

	/** 当前正在播放的视频源信息 */
	StreamParams streamParams;

	/** 回调 */
	PlayCallback callback;

	/** 计算流量 */
	DecimalFormat decimalFormat;
	/** 上次流量 */
	protected double flow;

	/** 录制视频开始时间 */
	long startTime;
	/** 是否正在录像 */
	boolean recording;

	/** 视频容器 */
	protected RelativeLayout rl_player_container;
	/** 启动播放按钮 */
	protected ImageButton ib_play;
	/** 缩略图 */
	protected ImageView iv_thumbnail;
	/** 播放器 */
	protected SurfaceView sv_player;
	/** 加载中提示 */
	protected ImageView iv_loading;
	/** 加载提示文本 */
	protected TextView tv_loadText;
	/** 重新请求视频提示 */
	String requestTip;
	/** 录像时间显示 */
	protected TextView tv_record_time;

	/** 基本操作边栏 */
	protected View menuView;
	/** 底部菜单容器 */
	LinearLayout bottomMenu;
	/** 进度条布局 */
	protected LinearLayout ll_menu_progress;
	/** 进度开始时间 */
	protected TextView tv_menu_progress_start;
	/** 进度结束时间 */
	protected TextView tv_menu_progress_end;
	/** 进度条 */
	protected SeekBar sb_menu_progress;
	/** 播放/停止播放 */
	protected CheckBox cb_menu_play;
	/** 声音开关 */
	protected CheckBox cb_menu_sound;
	/** 截图 */
	protected ImageButton ib_menu_take_photo;
	/** 录制视频 */
	protected CheckBox cb_menu_record_video;
	/** 云台控制 */
	protected TextView iv_menu_ptz;
	/** 流量数字 */
	protected TextView tv_menu_traffic;
	/** 流量动态 */
	protected ImageView iv_menu_traffic_anim;

	/** 录制视频保存路径 */
	String recordPath;
	/** 截图保存路径 */
	String snapshotPath;

	/** Used when the framework re-creates the fragment; the host's onCreate then replaces it. */
	public PlayerFragment() {
	}

	/**
	 * 播放回调
	 * @param type 视频类型
	 */
	public PlayerFragment(int type) {
		// Only sets the type; the callback, number format and views are set later by onAttach,
		// onCreate and onCreateView.
		this.playType = type;
	}

	/** 初始化控件 */
	private void initMenuView() {
		// Inflated without a parent, because initView adds it to the bottom menu container with
		// its own layout params.
		menuView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_play_video, null);
		
		ll_menu_progress = (LinearLayout) menuView.findViewById(R.id.ll_menu_progress);
		tv_menu_progress_start = (TextView) menuView.findViewById(R.id.tv_menu_progress_start);
		tv_menu_progress_end = (TextView) menuView.findViewById(R.id.tv_menu_progress_end);
		sb_menu_progress = (SeekBar) menuView.findViewById(R.id.sb_menu_progress);
		sb_menu_progress.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The drop position becomes seekEndTime, and the host gets both ends of the drag;
				// updateProgress then holds the bar until play time reaches the drop.
				int progress = seekBar.getProgress();
				sb_menu_progress.setProgress(progress);
				seekEndTime = progress;
				callback.onSeekBarDrag(seekStartTime, seekEndTime);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Records where the drag began, so a later updateProgress can tell whether the
				// seek went forward or back.
				seekStartTime = seekBar.getProgress();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
		});
		cb_menu_play = (CheckBox) menuView.findViewById(R.id.cb_menu_play);
		cb_menu_play.setChecked(false);
		cb_menu_play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doplay();
			}
		});
		cb_menu_sound = (CheckBox) menuView.findViewById(R.id.cb_menu_sound);
		// The sound box starts from PlayVideoUtil's current sound state, so it matches what is
		// already playing.
		cb_menu_sound.setChecked(PlayVideoUtil.getInstance().getSoundStatus());
		cb_menu_sound.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isOpen) {
				PlayVideoUtil.getInstance().setSound(isOpen);
			}
		});
		ib_menu_take_photo = (ImageButton) menuView.findViewById(R.id.ib_menu_take_photo);
		ib_menu_take_photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cutPicture();
			}
		});
		cb_menu_record_video = (CheckBox) menuView.findViewById(R.id.cb_menu_record_video);
		cb_menu_record_video.setChecked(false);
		cb_menu_record_video.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				recordVideo();
			}
		});
		iv_menu_ptz = (TextView) menuView.findViewById(R.id.iv_menu_ptz);
		iv_menu_ptz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.showPTZ();
			}
		});
		tv_menu_traffic = (TextView) menuView.findViewById(R.id.tv_menu_traffic);
		tv_menu_traffic.setText(getString(R.string.internet_speed, 0.0));
		iv_menu_traffic_anim = (ImageView) menuView.findViewById(R.id.iv_menu_traffic_anim);
	}

	/** 开始录像 */
	private void startRecord() {
		// A second start while recording does nothing; the flag only turns true once the start
		// request succeeds.
		if (!recording) {
			// The file name is a timestamp down to milliseconds plus the stream name, for example
			// 20240101120000123 followed by the name, then ".mp4".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
			String recordTime = sdf.format(new Date());
			recordTime += streamParams.getName();
			String recordPathMid = ToolUtils.getSDPath(getActivity()) + ToolUtils.getUserParh(getActivity(), true);
			recordPath = recordPathMid + "/" + recordTime + ".mp4";
			File file = new File(recordPath);
			// Any existing file at the same path is removed before the recorder writes to it.
			if (null != file) ToolUtils.deleteFile(file);
			StartRecordRequest request = new StartRecordRequest();
			request.setFullFileName(recordPath);
			request.setPlayType(playType);
			PersonManager.getPersonManager().doStartRecord(request, new RequestCallback() {
				@Override
				public void setResult(boolean success, int code, String msg) {
					if (success) {
						// The start time is the base for the elapsed time shown by message 6,
						// which this line starts.
						startTime = System.currentTimeMillis();
						recording = true;
						handler.sendEmptyMessage(6);
					} else callback.switchRecord(false);
				}
			});
		}
	}

	/** 截图 */
	public void cutPicture() {
		// Snapshots are only taken while playing, not while a request is still pending.
		if (playStatus == PlayerFragment.PLAYSTATUS_PLAYING) {
			String imagePathMid = ToolUtils.getSDPath(getActivity()) + ToolUtils.getUserParh(getActivity(), false);
			snapshotPath = imagePathMid + "/" + ToolUtils.getImageName() + ".bmp";
			SnapshotRequest request = new SnapshotRequest();
			request.setFullFileName(snapshotPath);
			request.setPlayType(playType);
			PersonManager.getPersonManager().doSnapshot(request, new RequestCallback() {
				@Override
				public void setResult(boolean success, int code, String result) {
					if (success) {
						// The success result is passed to the handler with the saved path, so the
						// gallery entry and the tip are made on the handler's thread.
						Message msg = handler.obtainMessage();
						msg.what = 0;
						msg.obj = snapshotPath;
						handler.sendMessage(msg);
					} else ToolUtils.showTip(getActivity(), com.tg.yj.enterprise.R.string.cut_picture_filed);
				}
			});
		} else ToolUtils.showTip(getActivity(), R.string.cannot_cut_picture);
	}

	/** 操作启动/停止播放 */
	public void doplay() {
		// Only STOP starts playback; REQUESTING counts as active, so a tap while loading calls
		// stopPlay.
		if (playStatus == PLAYSTATUS_STOP) startPlay();
		else stopPlay();
	}

	/** 获取播放状态，-1关闭  0.开启中 1.开启 */
	public int getPlayStatus() {
		return playStatus;
	}

	/** 获取视频容器控件 */
	public SurfaceView getSurfaceView() {
		return sv_player;
	}
	
	/** 
	 * 初始化控件及监听
	 * @param rootView 主容器，{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}中获得的控件
	 */
	public void initView(View rootView) {
		iv_loading = (ImageView) rootView.findViewById(R.id.iv_player_loading);
		tv_loadText = (TextView) rootView.findViewById(R.id.tv_player_loadText);
		rl_player_container = (RelativeLayout) rootView.findViewById(R.id.rl_player_container);
		iv_thumbnail = (ImageView) rootView.findViewById(R.id.iv_player_thumbnail);
		tv_record_time = (TextView) rootView.findViewById(R.id.tv_player_record_time);
		bottomMenu = (LinearLayout) rootView.findViewById(R.id.ll_player_bottom_menu);
		// Clearing first keeps a second initView call from adding the menu bar twice.
		bottomMenu.removeAllViews();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bottomMenu.addView(menuView, lp);
		ib_play = (ImageButton) rootView.findViewById(R.id.ib_player_play);
		ib_play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doplay();
			}
		});
		sv_player = (SurfaceView) rootView.findViewById(R.id.vgs_player_surface);
		rl_player_container.setOnTouchListener(new OnTouchListener() {
			// Any touch shows the bar and restarts one 3 second hide timer; returning false leaves
			// the touch for other handlers.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				bottomMenu.setVisibility(View.VISIBLE);
				handler.removeMessages(5);
				handler.sendEmptyMessageDelayed(5, 3000);
				return false;
			}
		});
		// The progress row is shown only for play type 2, the same type for which PlaySetup is
		// skipped.
		showProgress(playType == 2);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only an activity that implements PlayCallback becomes the callback; otherwise callback
		// stays as it was.
		if (activity instanceof PlayCallback) {
			callback = (PlayCallback) activity;
			requestTip = activity.getString(R.string.re_request);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pattern always gives two decimals and at least one integer digit, so 0.5 becomes
		// "0.50".
		decimalFormat = new DecimalFormat("##0.00");
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The container argument is not used; the view is inflated without a parent and then
		// wired.
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_player, null);
		initMenuView();
		initView(rootView);
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so no result is delivered to a detached activity; startPlayResult checks for
		// null for this reason, and the repeating messages end here.
		callback = null;
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 横竖屏幕切换，更改边栏按钮样式及显示<p>
	 * 使用方法：当屏幕方向改变时调用
	 * @param isPortrait 是否竖屏 true为竖屏
	 */
	public void orientationChanged(boolean isPortrait) {
		// Hides the bar after a rotation; the next touch shows it again. Portrait hides the
		// snapshot, record and traffic animation controls.
		bottomMenu.setVisibility(View.GONE);
		if (isPortrait) {
			cb_menu_play.setBackgroundResource(R.drawable.selector_cb_menu_play_portrait);
			cb_menu_sound.setBackgroundResource(R.drawable.selector_cb_sound_portrait);
			ib_menu_take_photo.setVisibility(View.GONE);
			cb_menu_record_video.setVisibility(View.GONE);
			iv_menu_traffic_anim.setVisibility(View.GONE);
		} else {
			cb_menu_play.setBackgroundResource(R.drawable.selector_cb_menu_play_landscape);
			cb_menu_sound.setBackgroundResource(R.drawable.selector_cb_sound_landscape);
			ib_menu_take_photo.setVisibility(View.VISIBLE);
			cb_menu_record_video.setVisibility(View.VISIBLE);
			iv_menu_traffic_anim.setVisibility(View.VISIBLE);
		}
	}

	/** 播放视频监听回调 , 通过{@link PlayVideoUtil}调用 */
	PlayVideoUtil.CallBackInterface playCallback = new PlayVideoUtil.CallBackInterface() {

		@Override
		public void startPlayCallBack(int flag, int type, int param1, int param2, Object o) {
			// isSuccess is only true in the SUCCESS branch, so every other flag goes through the
			// failure path of startPlayResult.
			boolean isSuccess = false;
			switch (flag) {
			case RequestState.SUCCESS:
				isSuccess = true;
				switch (type) {
				case RequestState.SetupCallBack:
					// On success only SetupCallBack ends the request; other success types leave
					// playStatus at REQUESTING.
					if (playType != 2) PlayVideoUtil.getInstance().PlaySetup();
					startPlayResult(true, null);
					break;
				}
				break;
			case RequestState.FAILED:
				// Each failure type gets its own tip; failure types not listed here are ignored.
				switch (type) {
				case RequestState.PlayCallBack:
					startPlayResult(isSuccess, getString(R.string.family_networkconnent));
					break;
				case RequestState.CodePathCallBack:
					startPlayResult(isSuccess, getString(R.string.tip_request_fail));
					break;
				case RequestState.LiveOrReplayVideoCallBack:
					startPlayResult(isSuccess, getString(R.string.re_request));
					break;
				case RequestState.TcpCallBack:
					startPlayResult(isSuccess, getString(R.string.tip_request_tcp_fail));
					break;
				}
				break;
			// Reaching the end of a file or task is handled as a failure with the play_end tip, so
			// playStatus returns to STOP.
			case RequestState.FILE_END:
				startPlayResult(isSuccess, getString(R.string.play_end));
				break;
			case RequestState.CLIENT_TASK_END:
				startPlayResult(isSuccess, getString(R.string.play_end));
				break;
			}
		}
	};
	
	/** 设置播放类型 */
	public void setPlayType(int playType) {
		this.playType = playType;
	}

	/** 显示加载提示 */
	public void showLoading() {
		// The play box stays disabled until startPlayResult runs, so the user cannot start a
		// second request while one is loading.
		cb_menu_play.setEnabled(false);
		tv_loadText.setVisibility(View.VISIBLE);
		tv_loadText.setText(getString(R.string.video_loading));
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_loading);
		iv_loading.startAnimation(anim);
		iv_loading.setVisibility(View.VISIBLE);
	}

	/** 显示是否有云台 */
	public void showPTZButton(boolean isShow) {
		iv_menu_ptz.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/** 显示时间进度条 <br>参数，是否显示，是true显示，否false隐藏 */
	public void showProgress(boolean isShow) {
		ll_menu_progress.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/** 开始播放 */
	public void startPlay() {
		// Status goes to REQUESTING before the host is asked for params, so doplay treats the
		// fragment as active from here on.
		playStatus = PLAYSTATUS_REQUESTING;
		cb_menu_play.setChecked(true);
		ib_play.setVisibility(View.GONE);
		showLoading();
		streamParams = callback.getPlayParams();
		// Only status 0 requests a stream; 1 to 4 and any other value end at once with a tip
		// chosen by the status.
		switch (streamParams.getStatus()) {
		case 3:
			startPlayResult(false, getString(R.string.cam_off));
			break;
		case 1:
			startPlayResult(false, getString(R.string.family_networkconnent));
			break;
		case 2:
			startPlayResult(false, getString(R.string.camera_offline));
			break;
		case 4:
			startPlayResult(false, getString(R.string.tip_select_period));
			break;
		case 0:
			playVideo(streamParams);
			break;
		default:
			startPlayResult(false, getString(R.string.re_request));
			break;
		}
	}

	/**
	 * 播放视频结果回调，失败时显示提示，成功时开始更新网速<p>
	 * 使用方法：{@link PlayVideoUtil}回调时调用
	 */
	public void startPlayResult(boolean isSuccess, String tip) {
		// The old speed loop is removed first so a restart never leaves two message 3 loops
		// running.
		handler.removeMessages(3);
		cb_menu_play.setEnabled(true);
		iv_loading.clearAnimation();
		iv_loading.setVisibility(View.GONE);
		ib_play.setVisibility(View.GONE);
		if (isSuccess) {
			// Setting flow to 0 makes the first speed reading 0 instead of the whole byte count
			// since boot.
			flow = 0;
			playStatus = PLAYSTATUS_PLAYING;
			cb_menu_play.setChecked(true);
			tv_loadText.setVisibility(View.GONE);
			// The once-a-second speed loop starts only while a callback is attached, since
			// onDetach clears both.
			if (null != callback) handler.sendEmptyMessageDelayed(3, 1000);
		} else {
			playStatus = PLAYSTATUS_STOP;
			cb_menu_play.setChecked(false);
			tv_loadText.setText(tip);
			tv_loadText.setVisibility(View.VISIBLE);
		}
		if (null != callback) callback.startPlayResult(isSuccess);
	}

	/** 开始播放视频 */
	public void playVideo(StreamParams streamParams) {
		// The surface view is handed over with the request, and results arrive through
		// playCallback.
		PlayVideoUtil.getInstance().requestStream(streamParams, playCallback, sv_player);
	}

	/** 
	 * 停止播放 
	 */
	public void stopPlay() {
		// A running recording is stopped before the stream, so the recorder still has data to
		// close.
		if (recording) stopRecordVideo();
		ib_play.setVisibility(View.VISIBLE);
		cb_menu_play.setChecked(false);
		iv_loading.clearAnimation();
		iv_loading.setVisibility(View.GONE);
		tv_loadText.setVisibility(View.GONE);
		handler.removeMessages(1);
		handler.removeMessages(3);
		PlayVideoUtil.getInstance().stopPlay();
		playStatus = PLAYSTATUS_STOP;
		// Clearing the play and file times resets what updateProgress shows to zero.
		PlayVideoUtil.getInstance().fileTime = 0;
		PlayVideoUtil.getInstance().playTime = 0;
		callback.stopPlayResult();
	}

	/** 操作视频录制 */
	public void recordVideo() {
		// Toggles recording; when not playing, the host is told recording is off so it can reset
		// its control.
		if (recording) stopRecordVideo();
		else if (playStatus == PlayerFragment.PLAYSTATUS_PLAYING) startRecord();
		else {
			callback.switchRecord(false);
			ToolUtils.showTip(getActivity(), R.string.cannot_cut_picture);
		}
	}

	/** 重置录制状态 */
	public void resetRecordVideo() {
		cb_menu_record_video.setChecked(false);
		// Removing message 6 stops the record timer, which otherwise reposts itself.
		handler.removeMessages(6);
		tv_record_time.setText(ToolUtils.formatTime(0));
		tv_record_time.setVisibility(View.GONE);
	}

	/** 停止录制 */
	public void stopRecordVideo() {
		if (recording) {
			// The result may come after the fragment is detached, so the tip uses the activity.
			final Activity activity = getActivity();
			StartRecordRequest request = new StartRecordRequest();
			request.setFullFileName(recordPath);
			request.setPlayType(playType);
			PersonManager.getPersonManager().doStopRecord(request, new RequestCallback() {
				@Override
				public void setResult(boolean success, int code, String msg) {
					if (success) ToolUtils.showTip(activity, activity.getString(R.string.record_succeed));
					else ToolUtils.showTip(activity, activity.getString(R.string.record_fail));
					// recording stays true until the stop result arrives, and turns false only
					// after the view is reset.
					resetRecordVideo();
					recording = false;
				}
			});
		}
	}

	/**
	 * 更新每秒网速<p>
	 * 使用方法：刷新线程调用
	 */
	public void updateNetSpeed() {
		// Bytes now, minus the previous reading, divided by 1024 gives KB per tick; 1,150,976
		// minus 1,048,576 is 102,400, which is "100.00".
		long currentFlow = ToolUtils.getTotalBytes(getActivity());
		double speed = currentFlow - flow;
		speed /= 1024;
		// When there was no previous reading the difference is the total count, so it is shown as
		// 0 instead.
		if (flow == 0) speed = 0;
		flow = currentFlow;
		tv_menu_traffic.setText(getString(R.string.internet_speed, decimalFormat.format(speed)));
	}

	/** 拖拽开始进度 */
	private int seekStartTime;
	/** 拖拽结束进度 */
	private int seekEndTime;

	/** 
	 * 更新拖拽进度<p>
	 * 使用方法：刷新线程调用
	 */
	public void updateProgress() {
		int fileTime = PlayVideoUtil.getInstance().fileTime;
		tv_menu_progress_end.setText(ToolUtils.formatTime(fileTime));
		// The maximum follows the file length on every call, so the progress value stays on the
		// same scale.
		sb_menu_progress.setMax(fileTime);
		int time = PlayVideoUtil.getInstance().playTime;
		// With no drag pending the bar follows play time. While a drag is pending it holds still
		// until play time reaches the drop position, then the drag is cleared.
		if (seekStartTime == 0 || seekEndTime == 0) {
			tv_menu_progress_start.setText(ToolUtils.formatTime(time));
			sb_menu_progress.setProgress(time);
		} else {
			// For a drag from 90 back to 30, the bar waits until play time is 30 or less; for 30
			// to 90 it waits until play time is 90 or more.
			boolean isReorder = seekStartTime >= seekEndTime;
			if (isReorder) {
				if (time <= seekEndTime) {
					tv_menu_progress_start.setText(ToolUtils.formatTime(time));
					sb_menu_progress.setProgress(time);
					seekStartTime = 0;
					seekEndTime = 0;
				}
			} else {
				if (time >= seekEndTime) {
					tv_menu_progress_start.setText(ToolUtils.formatTime(time));
					sb_menu_progress.setProgress(time);
					seekStartTime = 0;
					seekEndTime = 0;
				}
			}
		}
	}

	/**
	 * One handler serves every timed job by message code: 0 snapshot saved, 1 repeat snapshot, 3
	 * net speed, 4 sharpness restart, 5 hide bar, 6 record timer.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String path = (String) msg.obj;
				ToolUtils.addToGallery(getActivity(), path);
				ToolUtils.showTip(getActivity(), com.tg.yj.enterprise.R.string.cut_picture_success);
				break;
			case 1:
				cutPicture();
				// Message 1 reposts itself every 10 seconds until stopPlay removes it.
				handler.sendEmptyMessageDelayed(1, 10 * 1000);
				break;
			case 3:
				updateNetSpeed();
				handler.sendEmptyMessageDelayed(3, 1 * 1000);
				break;
			case 4:
				int state = msg.arg1;
				// arg1 0 shows the low sharpness tip and any other value the high one; stopping
				// and starting then requests the stream again.
				if (state == 0) ToolUtils.showTip(getActivity(), R.string.sharpness_low);
				else ToolUtils.showTip(getActivity(), R.string.sharpness_hight);
				stopPlay();
				startPlay();
				break;
			case 5:
				bottomMenu.setVisibility(View.GONE);
				break;
			case 6:
				long currentTime = System.currentTimeMillis();
				long recordTime = currentTime - startTime;
				// Elapsed milliseconds since the recording started, cast to int for formatting.
				tv_record_time.setText(ToolUtils.formatTime((int) recordTime));
				tv_record_time.setVisibility(View.VISIBLE);
				// Reposts after 1 ms, so the timer keeps refreshing until resetRecordVideo removes
				// message 6.
				handler.sendEmptyMessageDelayed(6, 1);
				break;
			default:
				break;
			}
		}
	};
}
