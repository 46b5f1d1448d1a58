/*
 * Stand-in for the vendor's OpenGL YUV renderer view (com.tg.yj.sdk.gl2_0.VideoGlSurfaceView).
 * It keeps the last frame it was given (a copy, with its width and height) and counts frames, so
 * a test can read what reached the view; it draws nothing with GL and shows nothing on screen.
 */
package com.tg.yj.sdk.gl2_0;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoGlSurfaceView extends SurfaceView {

	private final MyRenderer renderer = new MyRenderer();

	public VideoGlSurfaceView(Context context) {
		super(context);
	}

	public VideoGlSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRenderer getMyRenderer() {
		return renderer;
	}

	/** Keeps the last frame; update may come from the SDK's stream thread. */
	public static class MyRenderer {
		private byte[] lastFrame;
		private int width;
		private int height;
		private int frameCount;

		public synchronized void update(byte[] buff, int width, int height, int size) {
			lastFrame = java.util.Arrays.copyOf(buff, size);
			this.width = width;
			this.height = height;
			frameCount++;
		}

		public synchronized byte[] getLastFrame() {
			return lastFrame;
		}

		public synchronized int getWidth() {
			return width;
		}

		public synchronized int getHeight() {
			return height;
		}

		public synchronized int getFrameCount() {
			return frameCount;
		}
	}
}
