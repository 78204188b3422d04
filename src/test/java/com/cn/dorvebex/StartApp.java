package com.cn.dorvebex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's body (run by RunUnderRobolectric from a plain JVM): starts the backend
 * replacement, launches MainActivity, follows the start chain for a few seconds and prints the
 * screen reached with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppDriver.start();
		AppDriver.run(Long.getLong("start.seconds", 6) * 1000);
		System.out.println("Screen reached: " + AppDriver.describe());
	}
}
