/*
 * Plays recorded video of one camera channel over a chosen time span. onCreate reads the node id,
 * channel id and name from the starting Intent, then builds the title bar and the player area. A
 * PlayerFragment fills the container, and two buttons open date-time pickers for a span that
 * defaults to the last hour. getPlayParams, startPlayResult and stopPlayResult implement the
 * player callback and keep the play button's text and clickability in step. Orientation changes
 * switch between a full-screen landscape player and a 16:9 portrait player under the title bar.
 */
package com.tg.yj.enterprise.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.model.StreamParams;
import com.tg.yj.enterprise.utils.DatePickerUtils;
import com.tg.yj.enterprise.utils.PlayerFragment;
import com.tg.yj.enterprise.utils.PreferencesHelper;
import com.tg.yj.enterprise.utils.ToolUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi")
public class HistoryVideoActivity extends Activity implements
        PlayerFragment.PlayCallback {
    private LinearLayout playerContainer;
    PlayerFragment playerFragment;
    Button startTimeButton;
    Button endTimeButton;
    Date startDate;
    Date endDate;
    /**
     * Start and end of the span, sent as text. If either is empty, getPlayParams refuses to play.
     */
    String startTimeText="";
    String endTimeText = "";
    private Spinner videoTypeSpinner;
    private ArrayAdapter videoTypeAdapter;
    private TextView playButton;
    private RelativeLayout  titleLayout;
    private int screenWidth=0;
    private int screenHeight=0;
    private int playMode = 1;
    private long nodeId;
    private int channelId;
    private String cameraName;
    PreferencesHelper preferences;

    /**
     * titleLayout is kept so that orientationChange can hide the title bar in landscape. The
     * center text shows cameraName, and the left icon gets the close listener.
     */
    private void initTitleBar(){
        titleLayout = (RelativeLayout) findViewById(R.id.include_play_video_title);
        ((TextView)findViewById(R.id.tv_inner_title_center)).setText(cameraName);
        ((ImageView)findViewById(R.id.iv_inner_title_left)).setOnClickListener(new HistoryVideoCloseListener(this));
    }
    private void initPlayerViews(){
        playerContainer = (LinearLayout) findViewById(R.id.ll_replace_surface);
        // playMode 1 is passed to the fragment, and replace puts it into the container.
        playerFragment = new PlayerFragment(playMode);
        getFragmentManager().beginTransaction().replace(R.id.ll_replace_surface, playerFragment).commit();

        startTimeButton = (Button) findViewById(R.id.btn_vod_query_start_time);
        endTimeButton = (Button) findViewById(R.id.btn_vod_query_end_time);
        // One listener class serves both buttons and tells them apart by view id.
        startTimeButton.setOnClickListener(new TimePickerClickListener());
        endTimeButton.setOnClickListener(new TimePickerClickListener());

        // The default span is the hour before now, formatted as yyyy-MM-dd HH:mm:ss. Example: at
        // 10:15:00 the end reads 10:15:00 and the start reads 09:15:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        endDate = cal.getTime();
        endTimeText = sdf.format(endDate);
        endTimeButton.setText(endTimeText);
        cal.add(Calendar.HOUR, -1);
        startDate = cal.getTime();
        startTimeText = sdf.format(startDate);
        startTimeButton.setText(startTimeText);


        playButton = (TextView) findViewById(R.id.tv_play);
        playButton.setText(getString(R.string.start_play));
        playButton.setOnClickListener(new HistoryVideoPlayListener(this));

        videoTypeSpinner = (Spinner) findViewById(R.id.sp_video_type);
        String[] videoTypes = getResources().getStringArray(R.array.video_type);
        videoTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, videoTypes);
        videoTypeAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        videoTypeSpinner.setAdapter(videoTypeAdapter);
        videoTypeSpinner.setOnItemSelectedListener(new HistoryVideoItemSelectedListener(this));

    }

    @Override
    public StreamParams getPlayParams() {
        StreamParams params = new StreamParams();
        params.setNid(nodeId);
        params.setCid(channelId);
        params.setName(cameraName);
        params.setRecordType(recordType);
        params.setStarttime(startTimeText);
        params.setEndtime(endTimeText);
        params.setPlayType(1);
        if (TextUtils.isEmpty(startTimeText) || TextUtils.isEmpty(endTimeText)) {
            ToolUtils.showTip(HistoryVideoActivity.this, R.string.tip_select_period);
            params.setStatus(4);
        } else if (ToolUtils.isNetworkAvailable(HistoryVideoActivity.this)) {
            params.setStatus(0);
            playButton.setText(getString(R.string.stop_play));
            playButton.setClickable(false);
        } else {
            params.setStatus(1);
        }
        return params;
    }

    @Override
    public void switchRecord(boolean isRecord) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationChange(newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the screen follow the sensor in every orientation; orientationChange then
        // rearranges the layout.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        setContentView(R.layout.activity_history);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        preferences = new PreferencesHelper(this);
        Intent intent = getIntent();
        // 1 is used for the node id and the channel id when the Intent lacks those extras.
        nodeId = intent.getLongExtra("node_id", 1);
        channelId = intent.getIntExtra("channel_id", 1);
        cameraName = intent.getStringExtra("name");

        // Both setup calls must finish before orientationChange runs, since it uses titleLayout,
        // playerContainer and playerFragment.
        initTitleBar();
        initPlayerViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground.
        playerFragment.stopPlay();
    }

    @Override
    public void onSeekBarDrag(int progress, int max) {
    }

    private Handler handler = new Handler(new HistoryVideoHandlerCallback(this));

    class TimePickerClickListener implements View.OnClickListener{
        final HistoryVideoActivity activity = HistoryVideoActivity.this;
        private TimePickerClickListener() {
        }

        /**
         * The picker opens at startDate, and its result goes to HistoryStartTimeSetListener, which
         * is handed this listener.
         */
        private void showStartTimePicker(){
            DatePickerUtils.getInstance(HistoryVideoActivity.this).datetimePicker(
                    startDate, getString(R.string.query_start_time), new HistoryStartTimeSetListener(this));
        }

        private void showEndTimePicker(){
            // Same as the start picker, but it opens at endDate and reports to
            // HistoryDatetimeSetListener.
            DatePickerUtils.getInstance(HistoryVideoActivity.this).datetimePicker(
                    endDate,getString(R.string.query_end_time), new HistoryDatetimeSetListener(this));
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_vod_query_start_time:
                    showStartTimePicker();
                    break;
                case R.id.btn_vod_query_end_time:
                    showEndTimePicker();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    // Reapplies the layout for the current orientation whenever the window gains focus, including
    // the first time it is shown.
    if (hasFocus) {
        orientationChange(getResources().getConfiguration().orientation);
    }
    }

    /**
     * Landscape sets the full-screen flag, makes the container fill the window, hides the title
     * and passes false to the fragment. Portrait clears the flag, shows the title, passes true,
     * and sets the height to width times 9/16 with integer division; a 1080-pixel width gives 607.
     * Any other orientation value only refreshes the stored screen size.
     */
    public void orientationChange(int screenOrientation) {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playerFragment.orientationChanged(false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerContainer
                    .getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            playerContainer.setLayoutParams(layoutParams);
            titleLayout.setVisibility(View.GONE);

        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playerFragment.orientationChanged(true);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerContainer
                    .getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = screenWidth * 9 / 16;
            playerContainer.setLayoutParams(layoutParams);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read by getPlayParams. It is set when the activity is constructed, so its position among the
     * members does not matter.
     */
    int recordType = 1;

    @Override
    public void showPTZ() {

    }

    /**
     * Makes the button clickable again and sets its text to match the outcome, stop on success and
     * start on failure.
     */
    @Override
    public void startPlayResult(boolean isSuccess) {
        playButton.setClickable(true);
        if (isSuccess) {
            playButton.setText(getString(R.string.stop_play));
        } else {
            playButton.setText(getString(R.string.start_play));
        }
    }

    @Override
    public void stopPlayResult() {
        // Resets only the text; clickability is left as it is.
        playButton.setText(getString(R.string.start_play));
    }
}
