/*
 * Shows the alarm messages recorded for the current account in a list that can be checked,
 * expanded, deleted or reloaded. onCreate fills alarmList from the records in PreferencesHelper
 * and creates the adapter, which reads that field on every call. When the list is replaced or
 * changed, the adapter is notified and hasAlarm shows either the list area or the empty area. A
 * footer pull sends a query for today's alarms through the activity's MsgService, after installing
 * this fragment's callback on it; handleAlarmResponse then reads the stored records again.
 */
package com.tg.yj.enterprise.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.callback.MainCallback;
import com.tg.yj.enterprise.model.AlarmInfo;
import com.tg.yj.enterprise.model.AlarmSchema;
import com.tg.yj.enterprise.utils.MsgService;
import com.tg.yj.enterprise.utils.PDialogListener;
import com.tg.yj.enterprise.utils.ParseJsonException;
import com.tg.yj.enterprise.utils.PreferencesHelper;
import com.tg.yj.enterprise.view.PullToRefreshView;
import com.tg.yj.sdk.request.AlarmNotifyRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoFragment extends TabFragment implements PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * Shown in place of alarmLayout when alarmList is empty; hasAlarm keeps only one of the two
	 * visible.
	 */
	private LinearLayout noAlarmLayout;

	private LinearLayout alarmLayout;

	private ListView alarmListView;

	private AlarmListAdapter adapter;

	private Context context;

	PullToRefreshView refreshView;

	/**
	 * 报警消息数据集合
	 */
	List alarmList = new ArrayList<>();

	private PDialogListener dialogListener;

	Handler handler = new Handler();

	/**
	 * Start index sent by requestTodayAlarms while refreshing is true; onActivityResult sets it
	 * back to 2, the page after the first.
	 */
	int pageIndex = 2;

	/**
	 * Chooses between pageIndex and 1 as the start index; onFooterRefresh sets it to true before
	 * each request.
	 */
	boolean refreshing = false;

	/**
	 * requestTodayAlarms installs it on the shared MsgService, so the reply to that query comes
	 * back to this fragment.
	 */
	private MainCallback mainCallback = new InfoFragmentMainCallback(this);

	/**
	 * 获得当天的报警消息
	 */
	final void requestTodayAlarms() {

		AlarmNotifyRequest request = new AlarmNotifyRequest();

		// The start and end times below add 00:00:00 and 23:59:59 to this date string, so the
		// query covers the whole current day.
		String time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

		// The dialog listener is made once and then reused, so dismissProgress acts on the same
		// instance later.
		if (dialogListener == null) {

			dialogListener = new InfoFragmentDialogListener(this, getActivity());
		}

		// 设置起始索引：上拉加载时为下一页
		request.setStartIndex(refreshing ? pageIndex : 1);

		// 设置每页条数
		request.setLimit(0);

		// 设置起始时间
		request.setStartTime(time + " 00:00:00");

		// 设置结束时间
		request.setEndTime(time + " 23:59:59");

		// The reply goes to this fragment's callback, which takes over the service's current one.
		MsgService msgService = ((MainActivity) getActivity()).msgService;
		msgService.setCallback(mainCallback);
		msgService.getMainActionListener().onQueryAlarmRecords(request, dialogListener);
	}

	/**
	 * 方法描述：处理报警消息结果
	 * 
	 * @param jsonObject
	 * @see InfoFragment
	 */
	final void handleAlarmResponse(JSONObject jsonObject) {

		// The reply object is not read here. Rows come from the stored records and are added to
		// the current list without clearing it, then the layout and the list are updated.
		getAlarmData();
		hasAlarm();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 方法描述：返回选中的报警消息数量
	 * 
	 * @return
	 * @see InfoFragment
	 */
	final int getCheckedCount() {

		// Counts rows whose check flag is set; an empty list gives 0.
		int selectedCount = 0;
		for (AlarmInfo alarmInfo : (List<AlarmInfo>) alarmList) {
			if (alarmInfo.isCheck()) {
				selectedCount++;
			}
		}
		return selectedCount;
	}

	/**
	 * 方法描述：取消网络加载提示
	 * 
	 * @see InfoFragment
	 */
	final void dismissProgress() {

		if (dialogListener != null) {
			dialogListener.dismissPD();
		}

	}

	/**
	 * 方法描述：删除选中的警报消息
	 * 
	 * @see InfoFragment
	 */
	public void delectSelected() {

		// The list is rebuilt from the unchecked rows rather than edited in place, so alarmList is
		// never changed while it is being iterated. For example, rows A (checked), B and C
		// (checked) leave [B].
		List list = new ArrayList();
		for (AlarmInfo alarmInfo : (List<AlarmInfo>) alarmList) {
			if (!alarmInfo.isCheck()) {
				list.add(alarmInfo);
			}

		}
		alarmList = list;
		// No checked row is left, so the count goes back to zero and the layout follows the list.
		actAction.onNotifyCheckedCount(0);

		adapter.notifyDataSetChanged();
		hasAlarm();

	}

	/**
	 * 方法描述：获取本地报警数据
	 * 
	 * @see InfoFragment
	 */
	public void getAlarmData() {

		// The service layer keeps the records of the account's latest alarm-list reply; each is added
		// as an unread row with the alarm's text as its title.
		PreferencesHelper preferences = new PreferencesHelper(context);
		// The key joins the ALARM_RECORDS prefix with the stored name of the latest account, so
		// each account reads its own records.
		String records = preferences.getString(PreferencesHelper.ALARM_RECORDS + preferences.getString(PreferencesHelper.LATELY_ACCOUNT));
		// With no stored records the list is left unchanged.
		if (TextUtils.isEmpty(records)) {
			return;
		}
		try {
			// Expects an object with an "alarms" array holding one entry per alarm. A JSON or
			// parse error ends the loop, and any rows added before it stay in the list.
			JSONArray alarms = new JSONObject(records).getJSONArray("alarms");
			for (int i = 0; i < alarms.length(); i++) {
				AlarmSchema schema = new AlarmSchema().parseJson(alarms.getJSONObject(i));
				AlarmInfo info = new AlarmInfo();
				info.setTitle(schema.getContext());
				info.setTime(schema.getTime());
				info.setId(schema.getId());
				info.setNid(schema.getNid());
				info.setCid(schema.getCid());
				info.setType(schema.getType());
				alarmList.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseJsonException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 方法描述：根据是否有报警消息切换显示区域
	 * 
	 * @see InfoFragment
	 */
	public void hasAlarm() {

		// Called after every change to alarmList so that the visible area matches the list size.
		if (alarmList.size() > 0) {
			alarmLayout.setVisibility(View.VISIBLE);
			noAlarmLayout.setVisibility(View.GONE);

		} else {
			alarmLayout.setVisibility(View.GONE);
			noAlarmLayout.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result with request code 1 reloads. The list is replaced with a fresh
		// one before the records are read, so rows are not added twice.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {

			case 1:

				pageIndex = 2;
				alarmList = new ArrayList();
				getAlarmData();
				// The adapter reads the alarmList field on each call, so it picks up the new list
				// once it is notified.
				adapter.notifyDataSetChanged();
				hasAlarm();
				break;

			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before getAlarmData, which builds its PreferencesHelper from it.
		context = getActivity();
		getAlarmData();
		// The adapter is created here so that onCreateView can attach it to the list view.
		adapter = new AlarmListAdapter();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_message_page, null);
		noAlarmLayout = (LinearLayout) view.findViewById(R.id.ll_no_alarm);
		noAlarmLayout.setOnClickListener(new InfoFragmentClickListener(this));
		alarmLayout = (LinearLayout) view.findViewById(R.id.ll_alarm_message);
		// hasAlarm needs both layouts, so it runs only after both have been found.
		hasAlarm();
		refreshView = (PullToRefreshView) view.findViewById(R.id.ptrv_alarm_list);
		// The header pull is switched off, so only the footer starts a load.
		refreshView.setOnHeaderRefreshListener(null);
		refreshView.setOnFooterRefreshListener(this);
		alarmListView = (ListView) view.findViewById(R.id.lv_alarm);
		alarmListView.setAdapter(adapter);

		return view;
	}

	public void refreshList() {

	}

	/**
	 * 报警消息的列表适配器，主要用于报警提示消息的列表显示
	 */
	class AlarmListAdapter extends BaseAdapter {
		final InfoFragment infoFragment = InfoFragment.this;

		@Override
		public int getCount() {

			return alarmList.size();
		}

		@Override
		public Object getItem(int position) {

			return alarmList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			AlarmViewHolder viewHolder;
			// Rows are inflated once and then reused; the holder kept in the view's tag saves
			// repeating the findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.list_item_alarm, null);
				viewHolder = new AlarmViewHolder();

				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.list_item_cb_alarm_check);
				viewHolder.expandBox = (CheckBox) convertView.findViewById(R.id.list_item_cb_alarm_expand);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.list_item_tv_alarm_title);
				viewHolder.readIcon = (ImageView) convertView.findViewById(R.id.list_item_iv_alarm_is_read);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.list_item_tv_alarm_time);
				viewHolder.recordButton = (Button) convertView.findViewById(R.id.list_item_btn_alarm_record);
				viewHolder.liveButton = (Button) convertView.findViewById(R.id.list_item_btn_alarm_live);
				viewHolder.operationLayout = (LinearLayout) convertView.findViewById(R.id.list_item_ll_operation);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AlarmViewHolder) convertView.getTag();
			}

			// Each listener is replaced before setChecked runs. Restoring a reused row's state can
			// then reach only the listener for this position, not one left over from the row's
			// earlier item.
			viewHolder.expandBox.setOnCheckedChangeListener(new AlarmExpandCheckListener(this, position, viewHolder));
			viewHolder.expandBox.setChecked(((AlarmInfo) alarmList.get(position)).isExpand());
			viewHolder.checkBox.setOnCheckedChangeListener(new AlarmCheckListener(this, position));
			viewHolder.checkBox.setChecked(((AlarmInfo) alarmList.get(position)).isCheck());
			viewHolder.titleView.setText(((AlarmInfo) alarmList.get(position)).getTitle());
			// The unread marker shows only for rows that have not been read.
			viewHolder.readIcon.setVisibility(((AlarmInfo) alarmList.get(position)).isRead() ? View.GONE : View.VISIBLE);
			viewHolder.timeView.setText(((AlarmInfo) alarmList.get(position)).getTime());

			return convertView;
		}

		/**
		 * 报警消息的视图持有对象类
		 */
		class AlarmViewHolder {

			/** 选中删除用的CheckBox */
			CheckBox checkBox;

			/** 显示或隐藏录像/直播按钮 */
			CheckBox expandBox;

			/** 显示报警消息标题区域 */
			TextView titleView;

			/** 用于标示该条消息，用户是否已经阅读过 */
			ImageView readIcon;

			/** 报警消息所发生的时间点 */
			TextView timeView;

			/** 将报警消息打开按钮，并播放录像 */
			Button recordButton;

			/** 直播按钮 */
			Button liveButton;

			/** 录像/直播按钮区域 */
			LinearLayout operationLayout;

		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// Marks the request as a page load, so requestTodayAlarms sends pageIndex instead of 1.
		refreshing = true;
		requestTodayAlarms();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// Runs the fragment's refresh runnable after a delay of 1000 ms.
		refreshView.postDelayed(new InfoFragmentRefreshRunnable(this), 1000);
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	public void selectAllOrNone(boolean isSelectAll) {
		for (AlarmInfo info : (List<AlarmInfo>) alarmList) {
			// Only rows whose flag differs are changed, and the list is redrawn once after the
			// loop.
			if (info.isCheck() != isSelectAll) {
				info.setCheck(isSelectAll);
			}
		}
		adapter.notifyDataSetChanged();
	}

}
