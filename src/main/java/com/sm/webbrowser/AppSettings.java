/*
 * Holds mutable static settings that the whole app shares: preference key names with their ON/OFF
 * values, the vault folder name, counters, the image extension list and two runtime values. Apart
 * from the extension list reference, every field is non-final, so any class can change these
 * values at runtime and every reader sees the change.
 */
package com.sm.webbrowser;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class AppSettings {

	public static String vaultFolderName = "vault_Hidden_Folder_new";
	public static String passwordKey = "PASSWORD";
	public static String emailKey = "EMAIL";
	public static String securityQuestionKey = "SECURITY_QUESTION";
	public static String answerKey = "ANSWER";
	
	public static String supportEmail = "support@mail.example";
	public static String placeholderPassword = "xxxxxxxx";
	
	public static int attemptCount = 0;
	public static int lockCount = 0;
	
	
	// launcher setting
	public static String hideLauncherKey = "Hide_Launcher_Status";
	public static String hideLauncherOn = "ON";
	public static String hideLauncherOff = "OFF";
	
	public static String fakeLauncherKey = "Fake_Launcher_Status";
	public static String fakeLauncherOn = "ON";
	public static String fakeLauncherOff = "OFF";
	
	public static String fakeButtonKey = "Fake_Button_Status";
	public static String fakeButtonOn = "ON";
	public static String fakeButtonOff = "OFF";	
	
	// lock
	public static String faceDownLockKey = "Face_Down_Lock_Status";
	public static String faceDownLockOn = "ON";
	public static String faceDownLockOff = "OFF";
	public static String launchActivityKey = "Launch_Activity";
	public static String launchActivityOn = "ON";
	public static String launchActivityOff = "OFF";

	/**
	 * Lower-case extensions without dots; ItemClickListener lower-cases the text after a path's
	 * last dot and looks it up here to count image entries. Arrays.asList gives a fixed-size list,
	 * so add or remove would throw.
	 */
	public static final List imageExtensions = Arrays.asList("jpg", "jpeg",
			"png", "bmp", "pixar", "targa", "tiff");

	/**
	 * ItemClickListener sets this just before it starts VideoPlayerActivity, so the chosen file is
	 * passed through this static field rather than through an Intent extra.
	 */
	public static File pendingVideoFile = null;
	public static boolean unlocked = false;
	
}
