/*
 * Stand-in for the vendor's video SDK (a native library) and for the platform server and cameras
 * behind it, none of which are here. It keeps the types the app uses (TGLoginType, DecCallBack,
 * YuvCallBack, TGNotify) and answers the calls of PersonManager from a directory file: the file
 * named by the system property "tgsdk.directory", else the class-path resource
 * /tgsdk-directory.json (stubs/tgsdk-directory.json), read again for every call. It serves only
 * this machine's loopback address; logs in accounts (password, kind company or ipc), gives the
 * organisation tree by pages, the camera list and the alarms of a period by pages, streams
 * generated I420 frames (320x180, about 10 fps, channel = the requested one) and 8 kHz 16-bit mono
 * PCM (stream 101, channel 4) with its notify keys, writes snapshots (24-bit BMP of the last frame)
 * and recordings (a header line, then the raw frames sent while recording) and records PTZ
 * movement per channel (getPtzState). It does not talk to a network, decode real video, call
 * DecCallBack or keep cloud files (a cloud file plays channel 1 for CLOUD_FILE_SECONDS).
 * System property "tgsdk.vodSecondsPerTick" (default 1): recorded seconds played per second.
 */
package com.zentalix.yuanjian.family.Utils;

import com.tg.yj.enterprise.utils.ReturnCode;
import com.tg.yj.sdk.request.AlarmNotifyRequest;
import com.tg.yj.sdk.request.CloudVodFileRequest;
import com.tg.yj.sdk.request.GetCameraInfoRequest;
import com.tg.yj.sdk.request.GetDeviceTreeRequest;
import com.tg.yj.sdk.request.LoginRequest;
import com.tg.yj.sdk.request.PTZControlRequest;
import com.tg.yj.sdk.request.RealStreamRequest;
import com.tg.yj.sdk.request.SeekVodRequest;
import com.tg.yj.sdk.request.SnapshotRequest;
import com.tg.yj.sdk.request.StartRecordRequest;
import com.tg.yj.sdk.request.StartVodPlayRequest;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TGClientSDK {

	public enum TGLoginType {
		TGLOGIN_Company(1);

		private final int type;

		TGLoginType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	/** Encoded data of a stream (not called by the stand-in). */
	public interface DecCallBack {
		void onDecCallback(int handle, byte[] buff, int size, int mStreamID, int channelID, int width, int height, int frameType, long pts, int context);
	}

	/** Decoded data: video (I420, imgWidth x imgHeight) or, on stream 101 channel 4, PCM (imgWidth bits, imgHeight channels). */
	public interface YuvCallBack {
		void onYuvCallback(int handle, byte[] buff, int size, int mStreamID, int channelID, int sample_rate, int imgWidth, int imgHeight, long pts, int context);
	}

	/** Stream state: "file_time", "play_file_time", "play_finished" (recorded), "play_time" (live). */
	public interface TGNotify {
		void onCallback(int handle, String key, int value, int context);
	}

	/** Failure of a node, channel, stream or file. */
	public static final int FAIL = -1;
	public static final int WIDTH = 320;
	public static final int HEIGHT = 180;
	/** Page sizes of the top organisations and (when the request gives 0) of the alarms. */
	public static final int ORG_PAGE = 20;
	public static final int ALARM_PAGE = 10;
	public static final int CLOUD_FILE_SECONDS = 60;

	private static String user;
	private static Stream stream;
	private static int handles;
	private static final Map<String, int[]> ptz = new HashMap<>();

	static JSONObject directory() throws IOException, JSONException {
		String path = System.getProperty("tgsdk.directory");
		InputStream in = path != null ? new FileInputStream(path) : TGClientSDK.class.getResourceAsStream("/tgsdk-directory.json");
		try (Scanner scanner = new Scanner(in, "UTF-8")) {
			return new JSONObject(scanner.useDelimiter("\\A").next());
		}
	}

	/** The logged-in account, null without a session. */
	static JSONObject account() throws IOException, JSONException {
		return user == null ? null : directory().getJSONObject("accounts").optJSONObject(user);
	}

	static JSONObject code(int code) throws JSONException {
		return new JSONObject().put("returncode", code);
	}

	static String fail(int code) {
		return "{\"returncode\":" + code + "}";
	}

	static JSONArray list(JSONObject object, String key) {
		JSONArray array = object.optJSONArray(key);
		return array != null ? array : new JSONArray();
	}

	static SimpleDateFormat format() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	}

	/** {"returncode", "Flag" (1 usable, 0 disabled), "JSON": {"user", "kind"}}. */
	public static synchronized String login(LoginRequest request) {
		try {
			if (!InetAddress.getByName(request.getServerIP()).isLoopbackAddress()) {
				return fail(ReturnCode.TCS_LOAD);
			}
			JSONObject account = directory().getJSONObject("accounts").optJSONObject(request.getUser());
			if (account == null) {
				return fail(ReturnCode.USERNAME_ERROR);
			}
			if (!account.getString("password").equals(request.getPwd())) {
				return fail(ReturnCode.LOGIN_FAIL);
			}
			user = request.getUser();
			return code(ReturnCode.SUCCESS).put("Flag", account.optBoolean("disabled") ? 0 : 1)
					.put("JSON", new JSONObject().put("user", user).put("kind", account.getString("kind"))).toString();
		} catch (IOException | JSONException e) {
			return fail(ReturnCode.TCS_LOAD);
		}
	}

	public static synchronized int logout() {
		stopPlay();
		user = null;
		return ReturnCode.SUCCESS;
	}

	/**
	 * Company: {"total", "orgn_parent" (root id), "orgns": first page of [{"orgnid", "orgn_name"}]};
	 * ipc: {"ipc": [{"nid", "cid", "ipcname", "online", "devicestatus", "ptz", "cloudstate"}],
	 * "jsonstr": {"total", "es": [{"esid", "isbandwidth", "netType", "cams": [{"camid", "state",
	 * "cloudstate", "devicestatus", "ptz"}]}]}}; another kind: neither.
	 */
	public static synchronized String getCameraInfo(GetCameraInfoRequest request) {
		try {
			JSONObject account = account();
			if (account == null) {
				return fail(ReturnCode.LOGIN_FAIL);
			}
			JSONObject reply = code(ReturnCode.SUCCESS);
			if ("company".equals(account.getString("kind"))) {
				JSONArray tops = list(account, "orgs");
				JSONArray orgns = new JSONArray();
				for (int i = 0; i < tops.length() && i < ORG_PAGE; i++) {
					JSONObject org = tops.getJSONObject(i);
					orgns.put(new JSONObject().put("orgnid", org.getInt("id")).put("orgn_name", org.getString("name")));
				}
				reply.put("total", tops.length()).put("orgn_parent", account.getInt("id")).put("orgns", orgns);
			} else if ("ipc".equals(account.getString("kind"))) {
				JSONArray cameras = list(account, "cameras");
				JSONArray ipc = new JSONArray();
				JSONArray es = new JSONArray();
				for (int i = 0; i < cameras.length(); i++) {
					JSONObject camera = cameras.getJSONObject(i);
					int online = camera.getBoolean("online") ? 1 : 0;
					ipc.put(new JSONObject().put("nid", camera.getString("nid")).put("cid", camera.getInt("cid"))
							.put("ipcname", camera.getString("name")).put("online", online)
							.put("devicestatus", 0).put("ptz", 1).put("cloudstate", 0));
					JSONObject cam = new JSONObject().put("camid", camera.getInt("cid")).put("state", online)
							.put("cloudstate", 0).put("devicestatus", 0).put("ptz", 1);
					es.put(new JSONObject().put("esid", camera.getString("nid")).put("isbandwidth", 0)
							.put("netType", 1).put("cams", new JSONArray().put(cam)));
				}
				reply.put("ipc", ipc).put("jsonstr", new JSONObject().put("total", cameras.length()).put("es", es));
			}
			return reply.toString();
		} catch (IOException | JSONException e) {
			return fail(FAIL);
		}
	}

	/**
	 * Page startIndex (from 0, limit children a page) of the children of a node: {"total" (all
	 * children), "Nodes": [organisation {"id", "name", "type": 1, "pro": {}} or, for each channel of
	 * a device, {"id", "name", "type": 2, "pro": {"nid", "state", "children": [{"id", "name",
	 * "type": 0, "pro": {"cid"}}]}}]}. A device's own children are itself.
	 */
	public static synchronized String getDeviceTree(GetDeviceTreeRequest request) {
		try {
			JSONObject account = account();
			if (account == null) {
				return fail(ReturnCode.LOGIN_FAIL);
			}
			JSONArray children = children(account, request.getCurrNodeid());
			if (children == null) {
				return fail(FAIL);
			}
			int limit = request.getLimit() > 0 ? request.getLimit() : children.length();
			JSONArray nodes = new JSONArray();
			for (int i = request.getStartIndex() * limit; i < children.length() && i < (request.getStartIndex() + 1) * limit; i++) {
				JSONObject child = children.getJSONObject(i);
				if (!child.has("nid")) {
					nodes.put(new JSONObject().put("id", child.getInt("id")).put("name", child.getString("name"))
							.put("type", 1).put("pro", new JSONObject()));
				}
				JSONArray channels = list(child, "channels");
				for (int j = 0; j < channels.length(); j++) {
					JSONObject channel = channels.getJSONObject(j);
					JSONObject sub = new JSONObject().put("id", channel.getInt("id")).put("name", channel.getString("name"))
							.put("type", 0).put("pro", new JSONObject().put("cid", channel.getInt("cid")));
					JSONObject pro = new JSONObject().put("nid", child.getString("nid"))
							.put("state", child.getBoolean("online") && channel.getBoolean("online") ? 1 : 0)
							.put("children", new JSONArray().put(sub));
					nodes.put(new JSONObject().put("id", child.getInt("id")).put("name", child.getString("name"))
							.put("type", 2).put("pro", pro));
				}
			}
			return code(ReturnCode.SUCCESS).put("total", children.length()).put("Nodes", nodes).toString();
		} catch (IOException | JSONException e) {
			return fail(FAIL);
		}
	}

	/** Organisations then devices under node id of org's tree, null when id is not in it. */
	static JSONArray children(JSONObject org, int id) throws JSONException {
		JSONArray orgs = list(org, "orgs");
		JSONArray devices = list(org, "devices");
		if (org.getInt("id") == id) {
			JSONArray all = new JSONArray();
			for (int i = 0; i < orgs.length(); i++) {
				all.put(orgs.get(i));
			}
			for (int i = 0; i < devices.length(); i++) {
				all.put(devices.get(i));
			}
			return all;
		}
		for (int i = 0; i < devices.length(); i++) {
			if (devices.getJSONObject(i).getInt("id") == id) {
				return new JSONArray().put(devices.get(i));
			}
		}
		for (int i = 0; i < orgs.length(); i++) {
			JSONArray found = children(orgs.getJSONObject(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Whether channel cid of device nid is in the session's account and online (with its device). */
	static boolean online(long nid, int cid) {
		try {
			JSONObject account = account();
			return account != null && online(account, nid, cid);
		} catch (IOException | JSONException e) {
			return false;
		}
	}

	static boolean online(JSONObject org, long nid, int cid) throws JSONException {
		JSONArray cameras = list(org, "cameras");
		for (int i = 0; i < cameras.length(); i++) {
			JSONObject camera = cameras.getJSONObject(i);
			if (Long.parseLong(camera.getString("nid")) == nid && camera.getInt("cid") == cid) {
				return camera.getBoolean("online");
			}
		}
		JSONArray devices = list(org, "devices");
		for (int i = 0; i < devices.length(); i++) {
			JSONObject device = devices.getJSONObject(i);
			JSONArray channels = list(device, "channels");
			for (int j = 0; j < channels.length(); j++) {
				if (Long.parseLong(device.getString("nid")) == nid && channels.getJSONObject(j).getInt("cid") == cid) {
					return device.getBoolean("online") && channels.getJSONObject(j).getBoolean("online");
				}
			}
		}
		JSONArray orgs = list(org, "orgs");
		for (int i = 0; i < orgs.length(); i++) {
			if (online(orgs.getJSONObject(i), nid, cid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Page startIndex (from 1) of the account's alarms in the period, newest first: {"total" (alarms
	 * in this page), "alarms": [{"id", "nid", "cid", "type", "flag": 0, "time", "context"}]}. An
	 * alarm's time is "minutesAgo" before now but not before today's 00:00:00, or "daysAgo" before
	 * now.
	 */
	public static synchronized String getAlarmList(AlarmNotifyRequest request) {
		try {
			JSONObject account = account();
			if (account == null) {
				return fail(ReturnCode.LOGIN_FAIL);
			}
			SimpleDateFormat format = format();
			long now = System.currentTimeMillis();
			Calendar today = Calendar.getInstance();
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			JSONArray alarms = list(account, "alarms");
			List<JSONObject> found = new ArrayList<>();
			for (int i = 0; i < alarms.length(); i++) {
				JSONObject alarm = alarms.getJSONObject(i);
				long time = alarm.has("daysAgo") ? now - alarm.getInt("daysAgo") * 86400000L
						: Math.max(today.getTimeInMillis(), now - alarm.getInt("minutesAgo") * 60000L);
				String text = format.format(new Date(time));
				if (text.compareTo(request.getStartTime()) >= 0 && text.compareTo(request.getEndTime()) <= 0) {
					found.add(new JSONObject().put("id", alarm.getString("id")).put("nid", alarm.getString("nid"))
							.put("cid", alarm.getInt("cid")).put("type", alarm.getInt("type")).put("flag", 0)
							.put("time", text).put("context", alarm.getString("text")));
				}
			}
			Collections.sort(found, (a, b) -> b.optString("time").compareTo(a.optString("time")));
			int limit = request.getLimit() > 0 ? request.getLimit() : ALARM_PAGE;
			JSONArray page = new JSONArray();
			for (int i = (request.getStartIndex() - 1) * limit; i >= 0 && i < found.size() && i < request.getStartIndex() * limit; i++) {
				page.put(found.get(i));
			}
			return code(ReturnCode.SUCCESS).put("total", page.length()).put("alarms", page).toString();
		} catch (IOException | JSONException e) {
			return fail(FAIL);
		}
	}

	public static synchronized int startRealPlay(RealStreamRequest request) {
		return play(request.getIpcNid(), request.getChanleId(), 0, request.getYucCallback(), request.getNofityCB(), request.getContext());
	}

	/** Plays the recording of the period startTime..endTime ("yyyy-MM-dd HH:mm:ss"). */
	public static synchronized int startVodPlay(StartVodPlayRequest request) {
		try {
			SimpleDateFormat format = format();
			long seconds = (format.parse(request.getEndTime()).getTime() - format.parse(request.getStartTime()).getTime()) / 1000;
			return seconds <= 0 ? FAIL : play(request.getLlIpcId(), request.getChnID(), (int) seconds, request.getYuvCB(), request.getNofityCB(), request.getContext());
		} catch (ParseException e) {
			return FAIL;
		}
	}

	public static synchronized int startCloudVod(CloudVodFileRequest request) {
		return play(request.getIpcId(), 1, CLOUD_FILE_SECONDS, request.getYuvCB(), request.getNofityCB(), request.getContext());
	}

	/** Replaces the current stream; fileTime 0 is live. */
	private static int play(long nid, int cid, int fileTime, YuvCallBack yuv, TGNotify notify, int context) {
		if (!online(nid, cid)) {
			return FAIL;
		}
		stopPlay();
		stream = new Stream(++handles, cid, fileTime, yuv, notify, context);
		stream.start();
		return ReturnCode.SUCCESS;
	}

	/** Stops the current stream (and its recording); no callback comes after it returns. */
	public static synchronized int stopPlay() {
		if (stream != null) {
			stopRecord();
			stream.running = false;
			stream.interrupt();
			try {
				stream.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			stream = null;
		}
		return ReturnCode.SUCCESS;
	}

	/** Moves recorded playback to filePercent of its period. */
	public static synchronized int seekVod(SeekVodRequest request) {
		if (stream == null || stream.fileTime == 0) {
			return FAIL;
		}
		stream.played = stream.fileTime * request.getFilePercent() / 100;
		return ReturnCode.SUCCESS;
	}

	/** Writes the last frame sent as a 24-bit BMP. */
	public static synchronized int snapshot(SnapshotRequest request) {
		if (stream == null || !stream.running || stream.lastFrame == null) {
			return FAIL;
		}
		try (OutputStream out = new FileOutputStream(request.getFullFileName())) {
			out.write(bmp(stream.lastFrame));
			return ReturnCode.SUCCESS;
		} catch (IOException e) {
			return FAIL;
		}
	}

	/** Starts writing the frames sent from now on: a header line "TGSDK I420 320x180 10fps", then raw frames. */
	public static synchronized int startRecord(StartRecordRequest request) {
		if (stream == null || !stream.running) {
			return FAIL;
		}
		try {
			OutputStream out = new FileOutputStream(request.getFullFileName());
			out.write(("TGSDK I420 " + WIDTH + "x" + HEIGHT + " 10fps\n").getBytes("US-ASCII"));
			synchronized (stream) {
				stream.record = out;
			}
			return ReturnCode.SUCCESS;
		} catch (IOException e) {
			return FAIL;
		}
	}

	public static synchronized int stopRecord() {
		if (stream == null || stream.record == null) {
			return FAIL;
		}
		synchronized (stream) {
			try {
				stream.record.close();
				return ReturnCode.SUCCESS;
			} catch (IOException e) {
				return FAIL;
			} finally {
				stream.record = null;
			}
		}
	}

	/** Starts (start true) or stops the movement cmd (21 up, 22 down, 23 left, 24 right) of a channel. */
	public static synchronized int ptzControl(PTZControlRequest request, boolean start) {
		if (!online(request.getNodeId(), request.getChnId())) {
			return FAIL;
		}
		ptz.put(request.getNodeId() + ":" + request.getChnId(), new int[] { request.getCmd(), start ? 1 : 0 });
		return ReturnCode.SUCCESS;
	}

	/** {last cmd, 1 while moving else 0} of channel cid of device nid, null when none came. */
	public static synchronized int[] getPtzState(long nid, int cid) {
		return ptz.get(nid + ":" + cid);
	}

	/** A diagonal gradient that moves with the frame number, tinted by the channel. */
	static byte[] image(int frame, int cid) {
		byte[] image = new byte[WIDTH * HEIGHT * 3 / 2];
		for (int y = 0; y < HEIGHT; y++) {
			for (int x = 0; x < WIDTH; x++) {
				image[y * WIDTH + x] = (byte) (x + y + frame * 4);
			}
		}
		Arrays.fill(image, WIDTH * HEIGHT, WIDTH * HEIGHT * 5 / 4, (byte) (64 + cid * 32));
		Arrays.fill(image, WIDTH * HEIGHT * 5 / 4, image.length, (byte) (192 - cid * 32));
		return image;
	}

	/** I420 to a bottom-up 24-bit BMP (rows of 320 * 3 bytes need no padding). */
	static byte[] bmp(byte[] image) {
		int size = WIDTH * HEIGHT * 3;
		ByteBuffer bmp = ByteBuffer.allocate(54 + size).order(ByteOrder.LITTLE_ENDIAN);
		bmp.put((byte) 'B').put((byte) 'M').putInt(54 + size).putInt(0).putInt(54);
		bmp.putInt(40).putInt(WIDTH).putInt(HEIGHT).putShort((short) 1).putShort((short) 24).putInt(0).putInt(size)
				.putInt(2835).putInt(2835).putInt(0).putInt(0);
		for (int y = HEIGHT - 1; y >= 0; y--) {
			for (int x = 0; x < WIDTH; x++) {
				int uv = (y / 2) * (WIDTH / 2) + x / 2;
				int c = (image[y * WIDTH + x] & 0xFF) - 16;
				int d = (image[WIDTH * HEIGHT + uv] & 0xFF) - 128;
				int e = (image[WIDTH * HEIGHT * 5 / 4 + uv] & 0xFF) - 128;
				bmp.put(clamp(298 * c + 516 * d + 128)).put(clamp(298 * c - 100 * d - 208 * e + 128)).put(clamp(298 * c + 409 * e + 128));
			}
		}
		return bmp.array();
	}

	static byte clamp(int value) {
		return (byte) Math.max(0, Math.min(255, value >> 8));
	}

	/** One stream: every 100 ms a frame and 100 ms of a 440 Hz tone, every second its notify keys. */
	static class Stream extends Thread {
		final int handle;
		final int cid;
		final int fileTime;
		final YuvCallBack yuv;
		final TGNotify notify;
		final int context;
		volatile boolean running = true;
		volatile int played;
		volatile byte[] lastFrame;
		OutputStream record;

		Stream(int handle, int cid, int fileTime, YuvCallBack yuv, TGNotify notify, int context) {
			this.handle = handle;
			this.cid = cid;
			this.fileTime = fileTime;
			this.yuv = yuv;
			this.notify = notify;
			this.context = context;
			setDaemon(true);
		}

		@Override
		public void run() {
			byte[] pcm = new byte[1600];
			for (int i = 0; i < 800; i++) {
				short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000));
				pcm[2 * i] = (byte) sample;
				pcm[2 * i + 1] = (byte) (sample >> 8);
			}
			if (fileTime > 0) {
				notify.onCallback(handle, "file_time", fileTime, context);
			}
			for (int frame = 0; running; frame++) {
				byte[] image = image(frame, cid);
				lastFrame = image;
				synchronized (this) {
					if (record != null) {
						try {
							record.write(image);
						} catch (IOException e) {
							// a failed write only shortens the recording
						}
					}
				}
				yuv.onYuvCallback(handle, image, image.length, 0, cid, 0, WIDTH, HEIGHT, frame * 100L, context);
				yuv.onYuvCallback(handle, pcm, pcm.length, 101, 4, 8000, 16, 1, frame * 100L, context);
				if (frame % 10 == 9) {
					tick();
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		private void tick() {
			if (fileTime == 0) {
				notify.onCallback(handle, "play_time", ++played, context);
				return;
			}
			played = Math.min(fileTime, played + Integer.getInteger("tgsdk.vodSecondsPerTick", 1));
			notify.onCallback(handle, "file_time", fileTime, context);
			notify.onCallback(handle, "play_file_time", played, context);
			if (played == fileTime) {
				running = false;
				notify.onCallback(handle, "play_finished", 0, context);
			}
		}
	}
}
