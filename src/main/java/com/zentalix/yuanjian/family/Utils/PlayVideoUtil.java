/*
 * Singleton that runs one video stream at a time. requestStream stores the surface and listener,
 * uses the play type to choose real-time, recorded or cloud playback, builds the matching request
 * with the shared callbacks and hands it to PersonManager. Decoded YUV buffers come back through
 * yuvCallBack: stream 101 goes to a lazily created AudioPlayer, and any other stream is drawn on
 * the GL surface. notify records the handle, file time and play time, and posts a finished event
 * to the listener on the main thread. stopPlay uses the stored play type to pick the stop call,
 * then releases audio.
 */
package com.zentalix.yuanjian.family.Utils;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.tg.yj.enterprise.model.StreamParams;
import com.tg.yj.enterprise.utils.AudioPlayer;
import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.PDialogListener;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.enterprise.utils.RequestState;
import com.tg.yj.enterprise.utils.ReturnCode;
import com.tg.yj.sdk.gl2_0.VideoGlSurfaceView;
import com.tg.yj.sdk.request.CloudVodFileRequest;
import com.tg.yj.sdk.request.RealStreamRequest;
import com.tg.yj.sdk.request.StartVodPlayRequest;

public class PlayVideoUtil {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static PlayVideoUtil instance = null;

    /**
     * Static and shared: requestStream sets it, and yuvCallBack uses it without a null check, so a
     * surface must be stored before video frames arrive.
     */
    static VideoGlSurfaceView glSurfaceView;
    static AudioPlayer audioPlayer;

    /**
     * Updated by yuvCallBack for every buffer, audio included; the static onYuvCallback updates
     * them only for video buffers.
     */
    public static int imgWidth = 0;
    public static int imgHeight = 0;
    public static boolean soundSwitcherOn = true;


    /**
     * Overwritten with the handle argument of every notify callback; stays 0 until the first one.
     */
    public int playHandle = 0;

    /**
     * Written by requestStream and read by stopPlay; at its default 0, stopPlay issues the
     * real-time stop.
     */
    private int playType;

    /**
     * Filled from notify keys "play_file_time" and "file_time"; PlaySetup resets both to 0.
     */
    public int playTime = 0;
    public int fileTime = 0;

    CallBackInterface callBackListener;

    /**
     * Setup results arrive as (SUCCESS or FAILED, SetupCallBack or LiveOrReplayVideoCallBack,
     * errorCode, 0, null); end of file arrives as (FILE_END, 0, value, 0, null).
     */
    public interface CallBackInterface {
        public void startPlayCallBack(int flag, int type, int param1, int param2, Object o);
    }

    private PlayVideoUtil() {
    }

    /**
     *  When the data is decoded, this method will be called back
     */
    private TGClientSDK.DecCallBack decCallBack = new TGClientSDK.DecCallBack() {
        @Override
        public void onDecCallback(int handle, byte[] buff, int size, int mStreamID, int channelID, int width, int height, int frameType, long pts, int context) {


        }
    };

    /**
     *  When the data is decoded by yuv format, this method will be called back
     */
    private TGClientSDK.YuvCallBack yuvCallBack = new TGClientSDK.YuvCallBack() {
        @Override
        public void onYuvCallback(int handle, byte[] buff, int size, int mStreamID, int channelID, int sample_rate, int imgWidth, int imgHeight, long pts, int context) {
            PlayVideoUtil.imgWidth = imgWidth;
            PlayVideoUtil.imgHeight = imgHeight;
            // Stream 101 goes to audio; every other buffer is rendered as video.
            if( mStreamID == 101){

                // While sound is off, audio buffers are dropped.
                if (soundSwitcherOn) {
                     if(audioPlayer == null){
                         // Built once from the first audio buffer's parameters; later buffers
                         // reuse it until stopPlay or setSound(false) sets it back to null.
                         audioPlayer = AudioPlayer.getAudioPlayer(sample_rate, imgHeight, imgWidth);
                     }
                    audioPlayer.queueInputBuffer(buff,size);
                }

            }else {
                glSurfaceView.getMyRenderer().update(buff, imgWidth, imgHeight,size);
            }
        }
    };

    public TGClientSDK.TGNotify notify = new TGClientSDK.TGNotify() {
        @Override
        public void onCallback(int handle, String key, int value, int context) {
            // The handle is recorded before the key is checked, so every key updates playHandle.
            playHandle = handle;
            LogUtil.i("Notify", String.format("handle-->%d key-->%s value-->%d context-->%d", handle, key, value, context));
            // Keys are matched with equals; an unknown key is only logged.
            if ("file_size".equals(key)) {
                //文件总大小

            } else if ("file_time".equals(key)) {
                LogUtil.i("Notify", "file total time-->" + value);
                //总时间
                fileTime = value;
            } else if ("play_file_pos".equals(key)) {
                //云存、回看、下载当前播放的偏移位置

            } else if ("play_file_time".equals(key)) {
                LogUtil.i("Notify", "play file time-->" + value);
                //云存、回看、下载播放的时间
                playTime = value;

            }else if("play_finished".equals(key)){
                // Called on the SDK's stream thread; the listener is told on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs later on the main thread and reads callBackListener at that moment,
                        // so a newer requestStream listener receives it.
                        callBackListener.startPlayCallBack(RequestState.FILE_END, 0, value, 0, null);
                    }
                });
            }else if("play_time".equals(key)){
                LogUtil.i("Notify", "play time-->" + value);

            }
        }
    };


    /**
     * The whole check runs under the class lock, so concurrent first calls still create only one
     * instance.
     */
    public static PlayVideoUtil getInstance(){
        synchronized (PlayVideoUtil.class) {
            if (instance == null) {
                instance = new PlayVideoUtil();
            }
            return instance;
        }
    }

    /**
     * Same routing as yuvCallBack, except rendering is skipped while no surface is set.
     */
    public static void onYuvCallback(int handle, byte buff[], int size, int mStreamID, int channelID, int sample_rate, int imgWidth, int imgHeight, long pts, int context) {
        LogUtil.i("aaaaaaaaaaa ", "aaaaaaaaaaaaaaaaa yuvCallback buff size: " + buff.length);
        if( mStreamID == 101){

            if (soundSwitcherOn) {
                if(audioPlayer == null){
                    audioPlayer = AudioPlayer.getAudioPlayer(sample_rate, imgHeight, imgWidth);
                }
                audioPlayer.queueInputBuffer(buff,size);
            }

        }else {
            PlayVideoUtil.imgWidth = imgWidth;
            PlayVideoUtil.imgHeight = imgHeight;
            // Unlike yuvCallBack, frames are skipped while no surface is set, but the image size
            // is still recorded.
            if(glSurfaceView != null) {
                glSurfaceView.getMyRenderer().update(buff, imgWidth, imgHeight,size);
            }
        }
    }

    public boolean getSoundStatus() {
        return soundSwitcherOn;
    }


    /**
     * Starts playback of the stream selected by the params' play type
     * (0 real-time, 1 recorded, 2 cloud).
     */
  public void requestStream(StreamParams myStreamParams, CallBackInterface callBackListener, SurfaceView surface) {
        // A surface that is not a VideoGlSurfaceView throws ClassCastException here; null passes
        // the cast.
        glSurfaceView = (VideoGlSurfaceView) surface;
      this.callBackListener = callBackListener;
      playType = myStreamParams.getPlayType();
      // Any other play type starts nothing and no result callback fires, but that type is still
      // stored for stopPlay.
      switch (playType) {
          case 0:
                requestRealStream(myStreamParams);
                break;
          case 1:
                requestVodPlay(myStreamParams);
                break;
          case 2:
                requestCloudVod(myStreamParams);
                break;
      }

    }

    private void requestCloudVod(StreamParams myStreamParams) {
        CloudVodFileRequest cloudVodRequest = new CloudVodFileRequest();
        cloudVodRequest.setIpcId(myStreamParams.getNid());
        cloudVodRequest.setFileId( myStreamParams.getFileId());
        cloudVodRequest.setDecCB(decCallBack);
        cloudVodRequest.setYuvCB( yuvCallBack );
        cloudVodRequest.setNofityCB( notify);
        cloudVodRequest.setHwnd(0);
        cloudVodRequest.setContext(0);
        // The outcome reaches CloudVodCallback.onPostExecute, which turns it into a listener call.
        PersonManager.getPersonManager().doCloudVodFile(cloudVodRequest, new CloudVodCallback());

    }

    private void requestRealStream(StreamParams myStreamParams) {
        RealStreamRequest realStreamRequest = new RealStreamRequest();
        realStreamRequest.setIpcNid(myStreamParams.getNid());
        realStreamRequest.setChanleId( myStreamParams.getCid());
        realStreamRequest.setDecCallback( decCallBack );
        realStreamRequest.setYucCallback( yuvCallBack );
        realStreamRequest.setNofityCB( notify);
        realStreamRequest.setContext(0);
        PersonManager.getPersonManager().doPlayRealStream(realStreamRequest, new RealStreamCallback());
    }


    private void requestVodPlay(StreamParams myStreamParams) {
        StartVodPlayRequest vodPlayRequest = new StartVodPlayRequest();
        vodPlayRequest.setChnID( myStreamParams.getCid());
        vodPlayRequest.setLlIpcId(myStreamParams.getNid());
        vodPlayRequest.setRecordType( myStreamParams.getRecordType());
        vodPlayRequest.setStartTime( myStreamParams.getStarttime()) ;
        vodPlayRequest.setEndTime( myStreamParams.getEndtime()) ;
        vodPlayRequest.setDecCB( decCallBack );
        vodPlayRequest.setYuvCB( yuvCallBack );
        vodPlayRequest.setNofityCB( notify );
        vodPlayRequest.setContext(0);
        PersonManager.getPersonManager().doStartVodPlay(vodPlayRequest, new VodPlayCallback());
    }



    public boolean stopPlay() {
        switch (playType) {
            case 0:
               // Each stop call passes a null request and a null listener, so no handle from this
               // class is supplied.
               PersonManager.getPersonManager().doStopRealStream(null,null);
                break;
            case 1:
                PersonManager.getPersonManager().doStopVodPlay(null,null);
                break;
            case 2:
                PersonManager.getPersonManager().doStopCloudVod(null,null);
                break;
        }
        // Audio is released after the stop call whatever the play type, so the next audio buffer
        // creates a fresh player.
        if (audioPlayer != null){
            audioPlayer.stop();
            audioPlayer = null;
        }
        return true;
    }

    /**
     * Turning sound off stops and clears the current player; the next audio buffer after sound
     * is on again creates a new one.
     */
    public void setSound(boolean isOn) {
        soundSwitcherOn = isOn;
        if(!soundSwitcherOn && audioPlayer != null){
            audioPlayer.stop();
            audioPlayer = null;
        }
    }

    /**
     * Called once a real-time or recorded stream is set up: its play and file time start from 0.
     */
    public void PlaySetup() {
        playTime = 0;
        fileTime = 0;
    }

    /** A request's error code as the listener's flag and type: ReturnCode.SUCCESS means the stream is set up. */
    private void setupResult(int errorCode) {
        // Example: errorCode equal to ReturnCode.SUCCESS gives (SUCCESS, SetupCallBack, errorCode,
        // 0, null); any other code gives (FAILED, LiveOrReplayVideoCallBack, errorCode, 0, null).
        callBackListener.startPlayCallBack(errorCode == ReturnCode.SUCCESS ? RequestState.SUCCESS : RequestState.FAILED,
                errorCode == ReturnCode.SUCCESS ? RequestState.SetupCallBack : RequestState.LiveOrReplayVideoCallBack, errorCode, 0, null);
    }

    class CloudVodCallback extends PDialogListener {
        @Override
        public void onPostExecute(int errorCode) {
            setupResult(errorCode);
        }
    }

    class RealStreamCallback extends PDialogListener {
        @Override
        public void onPostExecute(int errorCode) {
            setupResult(errorCode);
        }
    }

    class VodPlayCallback extends PDialogListener {
        @Override
        public void onPostExecute(int errorCode) {
            // Only this callback checks for a null listener; the cloud and real-time callbacks
            // call setupResult directly.
            if(callBackListener != null) {
                setupResult(errorCode);
            }
        }
    }
}
