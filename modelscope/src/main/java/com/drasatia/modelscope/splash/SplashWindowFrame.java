/*
 * Shows a splash image for a fixed time and then reveals this frame. display sizes and centres the
 * frame, blocks until the image at path has loaded, then opens a SplashWindow with it. It sleeps
 * for delay milliseconds, disposes the splash and makes the frame visible.
 */
package com.drasatia.modelscope.splash;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class SplashWindowFrame extends Frame {

	private String path;
	private int width;
	private int height;
	private int delay;

	private SplashWindowFrame() {
	}

	public SplashWindowFrame(String path, int width, int height, int delay) {
		this.path = path;
		this.width = width;
		this.height = height;
		this.delay = delay;
		// Closing the frame disposes it.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				dispose();
			}
		});
	}

	public void display() {
		setSize(width, height);
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		Rectangle frameDim = getBounds();
		// Centring uses integer division: a 399 by 312 frame on a 1024 by 768 screen lands at
		// (312, 228).
		setLocation((screenDim.width - frameDim.width) / 2,
			(screenDim.height - frameDim.height) / 2);
		MediaTracker mt = new MediaTracker(this);
		Image img = Toolkit.getDefaultToolkit().getImage(path);
		mt.addImage(img, 0);
		// An interrupt only ends the wait early, and display carries on.
		try {
			mt.waitForID(0);
		} catch (InterruptedException e) {
		}
		SplashWindow sw = new SplashWindow(this, img, width, height);
		try {
			// Sleeps on the calling thread, which stays blocked for the whole delay.
			Thread.sleep(delay);
		} catch (InterruptedException e) {
		}
		sw.dispose();
		this.setVisible(true);
	}

}
