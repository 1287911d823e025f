/*
 * Sets os.name to several values and checks that PlatformManager returns a WindowsPlatform for
 * Windows names in either case, and null for Linux.
 */
package com.drasatia.modelscope.platform;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A browser and the help documents are opened only on Windows. */
class PlatformManagerTest {

	/**
	 * os.name is JVM-wide, so its starting value is restored after each test.
	 */
	private final String osName = System.getProperty("os.name");

	@AfterEach
	void restore() {
		System.setProperty("os.name", osName);
	}

	@Test
	void windowsOnly() {
		System.setProperty("os.name", "Windows 10");
		assertInstanceOf(WindowsPlatform.class, PlatformManager.getPlatform());
		System.setProperty("os.name", "WINDOWS XP");
		assertInstanceOf(WindowsPlatform.class, PlatformManager.getPlatform());
		System.setProperty("os.name", "Linux");
		assertNull(PlatformManager.getPlatform());
	}
}
