/*
 * Robolectric tests that start whichever activity the package's launch intent names, then drive
 * its pad toggles, record buttons and lifecycle and check the results. Every MediaPlayer the app
 * creates is caught by a create listener into players, so a test finds a pad's player by its raw
 * resource and checks whether it is started and looping or released. Ad behaviour is checked only
 * through the lines the ad stubs write to ShadowLog. Setup only creates the activity, and each
 * test calls resumed() before touching pads or buttons.
 */
package com.aldaro.LauncPad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.aldaro.Launc.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaMainActivityTest {
	/**
	 * Ids of the pad toggles that the first test expects to be unchecked right after create.
	 */
	private static final int[] PADS = { R.id.x1, R.id.x2, R.id.x3, R.id.x4, R.id.x5, R.id.x8, R.id.x9,
			R.id.x10, R.id.x11, R.id.x12, R.id.x15, R.id.x16, R.id.x17, R.id.x18, R.id.x19, R.id.x22,
			R.id.x23, R.id.x24, R.id.x25, R.id.x26, R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5,
			R.id.a6, R.id.a7, R.id.a8, R.id.a9, R.id.a10 };

	/**
	 * Players in creation order, filled by the create listener from setup; JUnit makes a new test
	 * instance per test, so each test starts with an empty list.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<? extends Activity> controller;
	private Activity activity;

	/** Creates the screen the launcher intent names, as the launcher does; not yet resumed. */
	@Before
	public void createFromLauncherIntent() throws Exception {
		// Gives every data source a 1000 ms duration and no preparation delay, so players built
		// from raw resources can be prepared and started instead of being rejected as unknown
		// media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Context context = RuntimeEnvironment.getApplication();
		// Resolved from the manifest's launcher entry; if there were none this would be null and
		// the next line would throw.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// Only create() runs here, so the first test can check the state before resume; resumed()
		// runs the rest.
		controller = Robolectric.buildActivity(screen, launch).create();
		activity = controller.get();
	}

	private Activity resumed() {
		controller.start().resume().visible();
		return activity;
	}

	private ToggleButton pad(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Returns the newest player made from that raw resource, or null if none was made; the loop
	 * does not break, so if a pad were checked, unchecked and checked again, the second player
	 * wins.
	 */
	private MediaPlayer playerOf(int sound) {
		MediaPlayer found = null;
		for (MediaPlayer player : players) {
			if (shadowOf(player).getSourceResId() == sound) {
				found = player;
			}
		}
		return found;
	}

	private static void assertLooping(MediaPlayer player) {
		assertEquals(State.STARTED, shadowOf(player).getState());
		assertTrue(player.isLooping());
	}

	/**
	 * END is the shadow's state after release(), not after stop().
	 */
	private static void assertReleased(MediaPlayer player) {
		assertEquals(State.END, shadowOf(player).getState());
	}

	/**
	 * Prefix match on one tag's messages, because the banner's load line ends with an ad unit id
	 * the tests do not know.
	 */
	private static boolean logged(String tag, String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(start)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void launcherIntentOpensLaunchpadWithBannerAndInterstitial() {
		assertTrue(activity instanceof LaMainActivity);
		for (int id : PADS) {
			assertFalse(pad(id).isChecked());
		}
		assertTrue(activity.findViewById(R.id.btnStart).isEnabled());
		assertFalse(activity.findViewById(R.id.btnStop).isEnabled());
		LinearLayout lmudsic = activity.findViewById(R.id.lmudsic);
		assertTrue(lmudsic.getChildAt(0) instanceof AdView);
		// The AdView stub logs "loaded " + size + " banner for " + id, so this proves the app set
		// SMART_BANNER before loading.
		assertTrue(logged("AdView", "loaded SMART_BANNER"));
		// The interstitial's load completes later on the main looper, so nothing may be shown
		// during create.
		assertFalse("shown before its load completed", logged("InterstitialAd", "shown"));

		resumed();
		assertTrue(logged("InterstitialAd", "shown"));
	}

	@Test
	public void bannerLoopsAndRecordingEndWithTheScreen() {
		resumed();
		pad(R.id.x1).setChecked(true);
		activity.findViewById(R.id.btnStart).performClick();
		// Read through reflection before destroy, which the activity is expected to use to release
		// this recorder.
		MediaRecorder recorder = ReflectionHelpers.getField(activity, "recorder");
		assertTrue(logged("AdView", "resumed"));
		controller.pause();
		assertTrue(logged("AdView", "paused"));
		controller.stop().destroy();
		assertTrue(logged("AdView", "destroyed"));
		// Destroy must release both the pad's looping player and the recorder.
		assertReleased(playerOf(R.raw.drums1));
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
	}

	@Test
	public void padLoopsItsSoundUntilUnchecked() {
		resumed();
		pad(R.id.x1).setChecked(true);
		MediaPlayer drums = playerOf(R.raw.drums1);
		assertLooping(drums);

		pad(R.id.x1).setChecked(false);
		assertReleased(drums);
	}

	@Test
	public void padOfTheFirstSetUnchecksTheOthersAndA5() {
		resumed();
		pad(R.id.a1).setChecked(true);
		pad(R.id.a5).setChecked(true);
		// Checking a2 must uncheck both a1 and a5, release their players (bass and g3), and loop
		// davul.
		pad(R.id.a2).setChecked(true);

		assertFalse(pad(R.id.a1).isChecked());
		assertFalse(pad(R.id.a5).isChecked());
		assertReleased(playerOf(R.raw.bass));
		assertReleased(playerOf(R.raw.g3));
		assertLooping(playerOf(R.raw.davul));
	}

	@Test
	public void padOfAColumnUnchecksTheRestOfIt() {
		resumed();
		pad(R.id.x4).setChecked(true);
		// x4 and x11 share a column: checking x11 must uncheck x4 and release chords1.
		pad(R.id.x11).setChecked(true);

		assertFalse(pad(R.id.x4).isChecked());
		assertReleased(playerOf(R.raw.chords1));
		assertLooping(playerOf(R.raw.chords2));
	}

	@Test
	public void backReleasesEveryLoopAndCloses() {
		resumed();
		pad(R.id.x1).setChecked(true);
		pad(R.id.a9).setChecked(true);
		pad(R.id.a10).setChecked(true);

		activity.onBackPressed();
		// Three checked pads made exactly three players, so back creates none and must release
		// each of them.
		assertEquals(3, players.size());
		for (MediaPlayer player : players) {
			assertReleased(player);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithNothingPlayingCloses() {
		resumed().onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startThenStopRecordsTheMicrophoneToMp4() {
		resumed();
		activity.findViewById(R.id.btnStart).performClick();
		assertEquals("Audio recording started", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.findViewById(R.id.btnStart).isEnabled());
		assertTrue(activity.findViewById(R.id.btnStop).isEnabled());
		MediaRecorder recorder = ReflectionHelpers.getField(activity, "recorder");
		ShadowMediaRecorder shadow = shadowOf(recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
		assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.MPEG_4, shadow.getOutputFormat());
		// The output file must sit in an existing directory named AudioRecorder and end in .mp4.
		File output = new File(shadow.getOutputPath());
		assertEquals("AudioRecorder", output.getParentFile().getName());
		assertTrue(output.getParentFile().isDirectory());
		assertTrue(output.getName().endsWith(".mp4"));
		// Both listeners toast their two integer arguments after a fixed prefix, for example 1 and
		// 2 give "Error: 1, 2".
		shadow.getErrorListener().onError(recorder, 1, 2);
		assertEquals("Error: 1, 2", ShadowToast.getTextOfLatestToast());
		shadow.getInfoListener().onInfo(recorder, 800, 0);
		assertEquals("Warning: 800, 0", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.btnStop).performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
		assertNull(ReflectionHelpers.getField(activity, "recorder"));
		assertTrue(activity.findViewById(R.id.btnStart).isEnabled());
		assertFalse(activity.findViewById(R.id.btnStop).isEnabled());
		// Stop shows two toasts: showedToast finds the earlier one, while the latest is the saved
		// message.
		assertTrue(ShadowToast.showedToast("Voice over recording"));
		assertEquals("Registration is saved on sd card", ShadowToast.getTextOfLatestToast());
	}

	/** A recorder whose start fails, as when another app holds the microphone. */
	@Implements(MediaRecorder.class)
	public static class ShadowBusyMicrophone extends ShadowMediaRecorder {
		/**
		 * Set to the shadow of the recorder whose start threw, so the test can see whether the
		 * activity released it.
		 */
		static ShadowBusyMicrophone failed;

		@Implementation
		@Override
		protected void start() {
			failed = this;
			throw new IllegalStateException("microphone busy");
		}
	}

	@Test
	@Config(shadows = ShadowBusyMicrophone.class)
	public void startThatFailsLeavesNothingRecording() {
		resumed();
		activity.findViewById(R.id.btnStart).performClick();
		// After start throws, the activity must release that recorder, clear its field and leave
		// the buttons as before.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, ShadowBusyMicrophone.failed.getState());
		assertNull(ReflectionHelpers.getField(activity, "recorder"));
		assertTrue(activity.findViewById(R.id.btnStart).isEnabled());
		assertFalse(activity.findViewById(R.id.btnStop).isEnabled());
	}

	@Test
	public void stopWithNothingRecordingOnlyShowsTheToasts() {
		resumed();
		activity.findViewById(R.id.btnStop).performClick();
		// Even with no recorder, stop still shows both of its toasts.
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(activity.findViewById(R.id.btnStart).isEnabled());
		assertNull(ReflectionHelpers.getField(activity, "recorder"));
	}
}
