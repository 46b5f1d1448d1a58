/*
 * Shows the cameras as a pull-to-refresh list of thumbnail tiles, or a no-camera panel when the
 * list is empty. The list comes from IPCListUtils in onCreate, so the views built later in
 * onCreateView and the adapter both read that same List. Refresh and status work goes through a
 * handler built with this fragment: a header pull posts message 2 at once and message 3 after five
 * seconds, pausing posts 1 after half a second, and updateCameraStatus posts 3 then 1. Footer
 * pulls are not enabled.
 */
package com.tg.yj.enterprise.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.model.CameraInfo;
import com.tg.yj.enterprise.utils.IPCListUtils;
import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.enterprise.view.PullToRefreshView;
import com.tg.yj.sdk.request.GetCameraInfoRequest;

import java.io.File;
import java.util.List;

public class CameraESFragment extends Fragment implements PullToRefreshView.OnFooterRefreshListener,
	PullToRefreshView.OnHeaderRefreshListener {
	
	PullToRefreshView refreshView;
	private RelativeLayout contentLayout;
	private RelativeLayout noCameraLayout;
	private ListView cameraList;
	CameraListAdapter adapter;
	/**
	 * Holds CameraInfo entries that the adapter casts and indexes, so it must be set in onCreate
	 * before any view is built.
	 */
	private List cameras;
	
	@SuppressLint("HandlerLeak") Handler handler = new CameraESFragmentHandler(this);
	
	
	/**
	 * Which panel shows is decided once from the size at inflation, e.g. 0 cameras hides the
	 * content and shows the empty panel; later changes to the list do not switch the panels here.
	 */
	private void initViews(View view){
		contentLayout = (RelativeLayout) view.findViewById(R.id.rl_es_content);
		noCameraLayout = (RelativeLayout)view.findViewById(R.id.rl_es_content_no_camera);
		if (cameras.size() > 0) {
			contentLayout.setVisibility(View.VISIBLE);
			noCameraLayout.setVisibility(View.GONE);
		} else {
			contentLayout.setVisibility(View.GONE);
			noCameraLayout.setVisibility(View.VISIBLE);
		}
		cameraList = (ListView)view.findViewById(R.id.lv_es_camera_list);
		adapter = new CameraListAdapter();
		cameraList.setAdapter(adapter);
		refreshView = (PullToRefreshView)view.findViewById(R.id.ptrv_es_camera_list);
		refreshView.setOnHeaderRefreshListener(this);
		// Passing null leaves only header pulls handled.
		refreshView.setOnFooterRefreshListener(null);
	}
	
	
	public void getCameraStatus() {
		PersonManager mgr = PersonManager.getPersonManager();
		GetCameraInfoRequest request = new GetCameraInfoRequest();
		// No listener is given: the reply reaches the main screen's callback, whose handler merges
		// the states into the list (MainHandler case 4).
		mgr.doGetCameraInfo(request, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cameras = IPCListUtils.getCameraList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_camera_es_page, null);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Message 3 follows 5000 ms later whatever message 2 does.
		handler.sendEmptyMessage(2);
		handler.sendEmptyMessageDelayed(3, 5000L);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The delayed message is still handled after the fragment has left the screen.
		handler.sendEmptyMessageDelayed(1, 500L);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is null until onCreateView has run, so no refresh is attempted before the
		// views exist.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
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
	 * Both messages go to the same handler with no delay, so message 3 is handled before message
	 * 1.
	 */
	public void updateCameraStatus() {
		handler.sendEmptyMessage(3);
		handler.sendEmptyMessage(1);
	}
	
	class CameraListAdapter extends BaseAdapter {
		final CameraESFragment fragment = CameraESFragment.this;
		
		/**
		 * This is called only when SDK_INT is at least JELLY_BEAN, the level that added
		 * View.setBackground.
		 */
		@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
		private void setBackground(View view, Drawable background) {
			view.setBackground(background);
		}

		@Override
		public int getCount() {
			return cameras.size();
		}

		@Override
		public Object getItem(int position) {
			return cameras.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse the holder stored in the view's tag, so findViewById runs only
			// when a row is first inflated.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_camera, null);
				holder.labelText = (TextView)convertView.findViewById(R.id.list_item_tv_camera_label);
				holder.cameraLayout = (RelativeLayout)convertView.findViewById(R.id.list_item_rl_camera);
				holder.offlineIcon = (ImageView)convertView.findViewById(R.id.list_item_iv_camera_offline);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			CameraInfo cameraInfo = (CameraInfo)cameras.get(position);
			LogUtil.i(" thumbnail path: " + cameraInfo.getThumbnailPath());
			// A missing thumbnail file falls back to the default list image.
			if (new File(cameraInfo.getThumbnailPath()).exists()) {
				BitmapFactory.Options opt=new BitmapFactory.Options();  
		        // A sample size of 2 decodes at half width and half height, e.g. a 640x480 file
		        // becomes a 320x240 bitmap.
		        opt.inSampleSize=2;
				Bitmap bmp = BitmapFactory.decodeFile(cameraInfo.getThumbnailPath(), opt);
				// Below JELLY_BEAN the older setBackgroundDrawable is used, and from that level on
				// the annotated helper is used.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					holder.cameraLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
				} else {
					setBackground(holder.cameraLayout, new BitmapDrawable(getResources(), bmp));
				}
			} else {
				holder.cameraLayout.setBackgroundResource(R.drawable.family_default_list_image);
			}
			// Offline cameras show the offline badge, while online ones hide it.
			holder.offlineIcon.setVisibility(cameraInfo.isOnline()? View.GONE : View.VISIBLE);
			// A new listener for this row's camera is set on each bind, so a recycled row never
			// keeps the previous camera's listener.
			holder.cameraLayout.setOnClickListener(new CameraInfoClickListener(this, cameraInfo));
			holder.labelText.setText(cameraInfo.getName());
			return convertView;
		}
		
		class ViewHolder {
			TextView labelText;
			RelativeLayout cameraLayout;
			ImageView offlineIcon;
		}
	}
}
