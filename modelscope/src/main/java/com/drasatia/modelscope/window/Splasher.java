/*
 * Sizes a window to the given dimensions and centres it on the default screen by halving the space
 * left over, so a 400-wide window on a 1920-wide screen sits at x 760. display shows the window
 * and raises it; paint draws the image at its top-left corner.
 */
package com.drasatia.modelscope.window;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * A borderless window, centred on the screen, that shows a splash image once displayed.
 */
public class Splasher extends Window {

	private Image image;

	public Splasher(Frame owner, Image image, int width, int height) {
		super(owner);
		this.image = image;
		setSize(width, height);
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenDim.width - width) / 2, (screenDim.height - height) / 2);
	}

	public void display() {
		setVisible(true);
		toFront();
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, this);
	}
}
