/*
 * Lets the user pick a start and end time and submit an alarm-record query. onCreate reads a
 * request code from the launching intent, defaulting to 1, titles the screen by it and wires the
 * buttons, and the search row hands off to a separate listener. The service connection, handler
 * and main callback are each built with this activity; the service is bound on every resume and
 * unbound on every stop. Queries go out through mainListeners only when it is set, and
 * finishWithResult or returnResult close the screen with RESULT_OK when given a non-null result.
 */
package com.tg.yj.enterprise.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.callback.MainCallback;
import com.tg.yj.enterprise.callback.MainListeners;
import com.tg.yj.enterprise.utils.DatePickerUtils;
import com.tg.yj.enterprise.utils.MsgService;
import com.tg.yj.enterprise.utils.PDialogListener;
import com.tg.yj.enterprise.utils.PreferencesHelper;
import com.tg.yj.sdk.request.AlarmNotifyRequest;

import java.util.Date;

import org.json.JSONObject;

public class AlarmQueryActivity extends BaseActivity {
	 Button startTimeButton;
	 Button endTimeButton;
	 private ImageView backIcon;
	 private LinearLayout queryLayout;

	 /**
	  * Only the value 4 changes the title; every other code, including the default 1, keeps the
	  * plain query title.
	  */
	 int requestCode;
	Date startDate;
	Date endDate;
	private PreferencesHelper preferences;
	MsgService msgService;
	/**
	 * These bounds are copied as they stand into each alarm request and stay empty strings until
	 * they are assigned.
	 */
	public String startTime = "";
	public String endTime = "";
	Handler handler = new Handler(new AlarmQueryHandlerCallback(this));
	MainCallback mainCallback = new AlarmQueryMainCallback(this);
	MainListeners mainListeners;
	private ServiceConnection serviceConnection = new AlarmQueryServiceConnection(this);
	PDialogListener dialogListener;
	
	private void bindViews() {
		 startTimeButton = (Button) findViewById(R.id.btn_alarm_query_start_time);
		 endTimeButton = (Button) findViewById(R.id.btn_alarm_query_end_time);
		 backIcon = (ImageView) findViewById(R.id.iv_inner_title_left);
		 queryLayout = (LinearLayout) findViewById(R.id.ll_alarm_query);
		 backIcon.setOnClickListener(new AlarmQueryCancelListener(this));
		 startTimeButton.setOnClickListener(new TimePickerClickListener());
		 endTimeButton.setOnClickListener(new TimePickerClickListener());
		 queryLayout.setOnClickListener(new AlarmQuerySearchListener(this));
	}

	/**
	 * The plain query title is set first and then chosen again by code, e.g. code 4 shows the
	 * cloud-storage title while code 1 keeps the query title.
	 */
	private void setTitleForCode(int code) {
		TextView titleText = (TextView) findViewById(R.id.tv_inner_title_center);
		titleText.setText(R.string.query);
		switch (code) {
		case 4:
			titleText.setText(R.string.cloud_storage_query);
			break;
		default:
			titleText.setText(R.string.query);
			break;
		}
	}

	/**
	 * A null result is rejected with an exception. Otherwise RESULT_OK is reported to the
	 * caller and the screen closes.
	 */
	void finishWithResult(JSONObject result) {
		if (result == null) {
			throw new IllegalArgumentException("Missing necessary parameters");
		}
		setResult(RESULT_OK);
		finish();
	}

	void queryCloudStorage(PDialogListener listener) {
	}

	
    /**
     * The request starts at index 1 with limit 0 and the current time bounds; when mainListeners
     * is null nothing is sent and the listener is never called.
     */
    void queryAlarmRecords(PDialogListener listener) {
    	AlarmNotifyRequest request = new AlarmNotifyRequest();
    	request.setStartIndex(1);
    	request.setLimit(0);
    	request.setStartTime(startTime);
    	request.setEndTime(endTime);
    	if (mainListeners != null) {
    	     mainListeners.onQueryAlarmRecords(request, listener);
    	}
    }
    
    /**
     * Does nothing while no dialog listener has been registered.
     */
    final void dismissDialog() {
    	if (dialogListener != null) {
    		dialogListener.dismissPD();
    	}
    }
    
    /**
     * Has the same contract as finishWithResult: a null result throws, otherwise RESULT_OK is set
     * before the screen closes.
     */
    void returnResult(JSONObject result) {
    	if (result == null) {
    		throw new IllegalArgumentException("Missing necessary parameters");
    	}
    	setResult(RESULT_OK);
    	finish();
    }
    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_query);
		preferences = new PreferencesHelper(this);
		Intent intent = getIntent();
		requestCode = intent.getIntExtra("requestCode", 1);
		setTitleForCode(requestCode);
		bindViews();
	}

	protected void onResume() {
		super.onResume();
		// The bind is repeated on each resume and undone in onStop; BIND_AUTO_CREATE creates the
		// service if it is not already running.
		bindService(new Intent(this, MsgService.class), serviceConnection, BIND_AUTO_CREATE);
	}

	public void onStop() {
		super.onStop();
		unbindService(serviceConnection);
	}
	
	/**
	 * One instance serves each time button, and the clicked view's id picks which picker opens;
	 * any other id is ignored.
	 */
	class TimePickerClickListener implements View.OnClickListener {
		final AlarmQueryActivity activity = AlarmQueryActivity.this;
		private TimePickerClickListener() {}

        /**
         * The picker is seeded with startDate, which stays null until something assigns it, and
         * its result goes to a listener given this click listener.
         */
        private void showStartTimePicker() {
		    DatePickerUtils.getInstance(AlarmQueryActivity.this).datetimePicker(startDate, getString(R.string.query_start_time),
			new StartTimeSetListener(this));
        }

        private void showEndTimePicker() {
		    DatePickerUtils.getInstance(AlarmQueryActivity.this).datetimePicker(endDate, getString(R.string.query_end_time),
				new EndTimeSetListener(this));
        }

        @Override
		public void onClick(View v) {
			switch (v.getId()){
			case R.id.btn_alarm_query_start_time:
				showStartTimePicker();
				break;
			case R.id.btn_alarm_query_end_time:
				showEndTimePicker();
				break;
			};
		}
	}
}
