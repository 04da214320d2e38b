/*
 * Part of the Umeng stand-in: the Umeng analytics and update SDK can't be had here, so these
 * classes take its place with the members the app calls. Not the real SDK.
 */
package com.umeng;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * Reads the stand-in's settings file, named by the system property umeng.settings (default
 * stubs/umeng/umeng.properties); a missing file gives no settings.
 */
public class StandInSettings {
	public static Properties load() {
		Properties properties = new Properties();
		String path = System.getProperty("umeng.settings", "stubs/umeng/umeng.properties");
		try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
			properties.load(reader);
		} catch (IOException e) {
			System.err.println("umeng stand-in: no settings at " + path);
		}
		return properties;
	}
}
