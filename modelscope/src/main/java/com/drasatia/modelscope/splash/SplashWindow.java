package com.drasatia.modelscope.splash;

import com.drasatia.modelscope.window.Splasher;

import java.awt.Frame;
import java.awt.Image;

/**
 * A splash window that shows its image as soon as it is created.
 */
public class SplashWindow extends Splasher {

	public SplashWindow(Frame owner, Image image, int width, int height) {
		super(owner, image, width, height);
		// The window shows itself from inside the constructor, so a caller never holds an instance
		// that has not been displayed.
		display();
	}
}
