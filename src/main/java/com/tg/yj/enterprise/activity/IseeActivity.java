/*
 * Lists the cameras returned by IPCListUtils, with a thumbnail background, a name and an offline
 * marker for each. The activity binds MsgService while it is resumed and sends pull-to-refresh
 * events to its handler as message codes. parseDemoListJson reads a status reply and copies the
 * online, cloud and open flags onto the matching entries of cameraList, then signals the handler.
 * The adapter reads cameraList on every call, so updates to those entries appear on the next
 * redraw.
 */
package com.tg.yj.enterprise.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.callback.MainCallback;
import com.tg.yj.enterprise.model.CameraInfo;
import com.tg.yj.enterprise.utils.IPCListUtils;
import com.tg.yj.enterprise.utils.MsgService;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.enterprise.view.PullToRefreshView;
import com.tg.yj.sdk.request.GetCameraInfoRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IPC实时查看
 * 
 */
public class IseeActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	private RelativeLayout contentLayout;

	private RelativeLayout noCameraLayout;

	/**
	 * Filled once in onCreate; parseDemoListJson changes its entries in place and never replaces
	 * the list.
	 */
	private List cameraList;

	private ListView cameraListView;

	private String screenshotDir;

	private ImageView titleLeftIcon;

	PullToRefreshView refreshView;

	/**
	 * 远程对通道列表项进行显示设置的列表适配器
	 */
	CameraListAdapter adapter;

	MsgService msgService;

	MainCallback callback = new IseeMainCallback(this);

	/**
	 * Receives message codes 1, 2 and 3 from onHeaderRefresh and parseDemoListJson.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new IseeHandler(this);

	/**
	 * Bound in onResume and unbound in onPause, so each bind is matched by one unbind.
	 */
	ServiceConnection serviceConnection = new IseeServiceConnection(this);

	/**
	 * 方法描述：初始化所有的控件
	 * 
	 * @see IseeActivity
	 */
	private void initView() {

		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		noCameraLayout = (RelativeLayout) findViewById(R.id.rl_content_no_camera);
		// 如果该家庭下有IPC，则显示相应的IPC列表，否则提示该家庭下无IPC
		if (cameraList.size() > 0) {
			contentLayout.setVisibility(View.VISIBLE);
			noCameraLayout.setVisibility(View.GONE);
		} else {
			contentLayout.setVisibility(View.GONE);
			noCameraLayout.setVisibility(View.VISIBLE);
		}

		// 设置对通道列表项进行显示设置的列表适配器
		cameraListView = (ListView) findViewById(R.id.lv_camera_list);
		// The adapter is created after cameraList has been loaded in onCreate, and it reads that
		// field on each call.
		adapter = new CameraListAdapter();
		cameraListView.setAdapter(adapter);

		// 初始化头部标题区域
		titleLeftIcon = (ImageView) findViewById(R.id.iv_inner_title_left);
		titleLeftIcon.setOnClickListener(new IseeBackClickListener(this));
		((TextView) findViewById(R.id.tv_inner_title_center)).setText(R.string.look_around);
		refreshView = (PullToRefreshView) findViewById(R.id.ptrv_camera_list);
		refreshView.setOnHeaderRefreshListener(this);
		// Only the header pull is enabled on this list.
		refreshView.setOnFooterRefreshListener(null);
	}

	/**
	 * 方法描述：获取每个IPC在线状态
	 * 
	 * @see IseeActivity
	 */
	public void getCameraStatus() {

		GetCameraInfoRequest request = new GetCameraInfoRequest();
		// Sends a status request with default fields through the PersonManager singleton, passing
		// null as the second argument.
		PersonManager.getPersonManager().doGetCameraInfo(request, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.isee_list_activity);

		// 初始化截屏文件
		String screenshotPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// The directory sits under the root of external storage, in a fixed folder path.
		screenshotDir = screenshotPath + "/acmevision" + "/TGScreenshot";

		// 获得当前家庭的IPC配置信息
		cameraList = IPCListUtils.getCameraList();

		// 初始化所有的显示控件
		initView();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// Message 2 is sent at once and message 3 after 5000 ms. parseDemoListJson also sends 3
		// when a reply is parsed.
		handler.sendEmptyMessage(2);
		handler.sendEmptyMessageDelayed(3, 5000);
	}

	@Override
	public void onPause() {

		super.onPause();
		unbindService(serviceConnection);
	}

	@Override
	public void onResume() {

		super.onResume();
		getActivity().bindService(new Intent(getActivity(), MsgService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	/**
	 * 方法描述：将每个IPC的在线状态返回值赋给CameraInfo对象
	 * 
	 * @param jsonResult
	 * @see IseeActivity
	 */
	public static void parseDemoListJson(JSONObject jsonResult, List cameraList, Handler handler) {

		try {

			// Message 3 goes out before any parsing, so it is sent even when the JSON is
			// malformed.
			handler.sendEmptyMessage(3);
			JSONObject jsonstr = jsonResult.getJSONObject("jsonstr");
			int totalCount = jsonstr.getInt("total");
			List tempList = new ArrayList();
			// When total is 0 nothing is merged and message 1 is not sent.
			if (totalCount > 0) {
				JSONArray esArr = jsonstr.getJSONArray("es");
				for (int i = 0; i < esArr.length(); i++) {
					JSONObject es = esArr.getJSONObject(i);
					JSONArray camsArr = es.getJSONArray("cams");
					String esid = es.getString("esid");
					// These values are not kept, but a missing key makes getInt throw
					// JSONException, which ends the parse.
					es.getInt("isbandwidth");
					es.getInt("netType");

					for (int j = 0; j < camsArr.length(); j++) {
						JSONObject cam = camsArr.getJSONObject(j);
						cam.getInt("camid");
						int camstate = cam.getInt("state");
						int cloudstate = cam.getInt("cloudstate");
						// devicestatus is optional; when it is absent it stays 0, which counts as
						// open.
						int devicestatus = 0;
						if (cam.has("devicestatus")) {
							devicestatus = cam.getInt("devicestatus");
						}
						int ptz = cam.getInt("ptz");
						// Each camera takes its id from the "esid" of its group, so all cameras in
						// one group share that id. A non-numeric esid throws
						// NumberFormatException, which is not caught here.
						long cameraID = Long.parseLong(esid);
						CameraInfo cameraInfo = new CameraInfo();
						cameraInfo.setId(cameraID);
						// Example: esid "105" with state 1, cloudstate 0, ptz 1 and no
						// devicestatus gives id 105, online, cloud storage off, cloud supported
						// and open.
						cameraInfo.setCloudStorageOpen(cloudstate == 1);
						cameraInfo.setOnline(camstate == 1);
						cameraInfo.setSupportCloud(ptz == 1);
						cameraInfo.setOpen(devicestatus == 0);
						tempList.add(cameraInfo);
					}
				}
				// Each listed camera takes its flags from the first parsed entry with the same id.
				// A camera the reply does not mention, such as id 200 when only 105 came back, is
				// marked offline.
				for (int i = 0; i < cameraList.size(); i++) {
					CameraInfo info = (CameraInfo) cameraList.get(i);
					boolean contain = false;
					for (int j = 0; j < tempList.size(); j++) {
						CameraInfo temp = (CameraInfo) tempList.get(j);
						if (temp.getId() == info.getId()) {
							contain = true;
							info.setCloudStorageOpen(temp.isCloudStorageOpen());
							info.setOnline(temp.isOnline());
							info.setSupportCloud(temp.isSupportCloud());
							info.setOpen(temp.isOpen());
							break;
						}
					}
					if (!contain) {
						info.setOnline(false);
					}
				}
				// Sent only after the merge, so the handler sees the updated flags.
				handler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 方法描述：IPC列表的适配器
	 */
	class CameraListAdapter extends BaseAdapter {
		final IseeActivity activity = IseeActivity.this;

		@Override
		public int getCount() {

			return cameraList.size();
		}

		@Override
		public Object getItem(int position) {

			return cameraList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/** API 16 及以上设置列表项背景 */
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		private void setItemBackground(View view, Drawable drawable) {

			view.setBackground(drawable);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			CameraViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new CameraViewHolder();
				convertView = LayoutInflater.from(IseeActivity.this).inflate(R.layout.list_item_camera, null);
				viewHolder.labelView = (TextView) convertView.findViewById(R.id.list_item_tv_camera_label);
				viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_item_rl_camera);
				viewHolder.offlineIcon = (ImageView) convertView.findViewById(R.id.list_item_iv_camera_offline);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CameraViewHolder) convertView.getTag();
			}

			CameraInfo info = (CameraInfo) cameraList.get(position);
			// If the thumbnail file exists it becomes the row background; otherwise the default
			// image is used.
			File thumFile = new File(info.getThumbnailPath());
			if (thumFile.exists()) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// A sample size of 2 decodes the image at half its width and height, which is a
				// quarter of the pixels.
				opts.inSampleSize = 2;
				Bitmap bitmap = BitmapFactory.decodeFile(info.getThumbnailPath(), opts);
				// setBackground only exists from API 16, so older devices use
				// setBackgroundDrawable instead.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					viewHolder.itemLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
				} else {
					setItemBackground(viewHolder.itemLayout, new BitmapDrawable(getResources(), bitmap));
				}
			} else {
				viewHolder.itemLayout.setBackgroundResource(R.drawable.family_default_list_image);
			}

			viewHolder.offlineIcon.setVisibility(info.isOnline() ? View.GONE : View.VISIBLE);
			viewHolder.itemLayout.setOnClickListener(new IseeCameraClickListener(this, info));
			viewHolder.labelView.setText(info.getName());
			return convertView;
		}

		/**
		 * 方法描述：IPC列表项的视图持有对象类
		 */
		class CameraViewHolder {

			/** 设置对通道列表项的标示信息设置的文本标签 */
			TextView labelView;

			/** 对通道列表项进行设置的区域 */
			RelativeLayout itemLayout;

			/** 标示该IPC处于不可用状态的图标 */
			ImageView offlineIcon;

		}

	}
}
