/*
 * Runs a loop pad screen. Thirty toggle buttons each start a looping MediaPlayer on a raw sound
 * resource when checked, and stop and release it when unchecked. Start and Stop buttons drive a
 * MediaRecorder that saves microphone audio to external storage, and a banner and an interstitial
 * ad are loaded at creation. The toggles form groups: checking one unchecks the others in its
 * group, and each uncheck fires that button's listener, which calls its matching stopPlaying
 * method. A player field holds a player only from its toggle's check until its uncheck or a stop
 * call, so onBackPressed and onDestroy can call every stop method in turn.
 */
package com.aldaro.LauncPad;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.aldaro.Launc.R;

import java.io.File;
import java.io.IOException;

public class LaMainActivity extends Activity {
	private static final String AUDIO_RECORDER_FILE_EXT_3GP = ".3gp";
	private static final String AUDIO_RECORDER_FILE_EXT_MP4 = ".mp4";
	/**
	 * Folder created under the external storage root by getFilename; the two extension constants
	 * above are paired with the output formats below.
	 */
	private static final String AUDIO_RECORDER_FOLDER = "AudioRecorder";

	/**
	 * Holds the recorder between startRecording and stopRecording and is null otherwise;
	 * stopRecording checks this, so it can be called at any time.
	 */
	private MediaRecorder recorder = null;
	/**
	 * Index into both output_formats and file_exts: at 0 the recorder writes MPEG_4 and the name
	 * ends in .mp4, at 1 it writes THREE_GPP with .3gp. Nothing in this class changes it.
	 */
	private int currentFormat = 0;
	/**
	 * Kept parallel to file_exts, so the same index picks a container format and its matching
	 * extension; reordering one array without the other would mislabel files.
	 */
	private int[] output_formats = { MediaRecorder.OutputFormat.MPEG_4,
			MediaRecorder.OutputFormat.THREE_GPP };

	private String[] file_exts = { AUDIO_RECORDER_FILE_EXT_MP4,
			AUDIO_RECORDER_FILE_EXT_3GP };

	int sayi = 1;
	/**
	 * One player per pad: each mp field belongs to the btn toggle with the same number, and each
	 * mpa field to the a toggle with the same number. A field is set when its toggle is checked
	 * and nulled by its stopPlaying method.
	 */
	private MediaPlayer mp1;
	private MediaPlayer mp2;
	private MediaPlayer mp3;
	private MediaPlayer mp4;
	private MediaPlayer mp5;
	private MediaPlayer mp8;
	private MediaPlayer mp9;
	private MediaPlayer mp10;
	private MediaPlayer mp11;
	private MediaPlayer mp12;
	private MediaPlayer mp15;
	private MediaPlayer mp16;
	private MediaPlayer mp17;
	private MediaPlayer mp18;
	private MediaPlayer mp19;
	private MediaPlayer mp22;
	private MediaPlayer mp23;
	private MediaPlayer mp24;
	private MediaPlayer mp25;
	private MediaPlayer mp26;
	private MediaPlayer mpa1;
	private MediaPlayer mpa2;
	private MediaPlayer mpa3;
	private MediaPlayer mpa4;
	private MediaPlayer mpa5;
	private MediaPlayer mpa10;
	private MediaPlayer mpa6;
	private MediaPlayer mpa7;
	private MediaPlayer mpa8;
	private MediaPlayer mpa9;
	/**
	 * Created in onCreate; onPause, onResume and onDestroy forward the activity lifecycle to it.
	 */
	private AdView adView;
	private InterstitialAd interstitial;

	/**
	 * Shows the interstitial only once its load has completed; the listener set in onCreate calls
	 * this from onAdLoaded.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Inflates the launchpad layout, starts both ad loads, puts the record buttons into the idle
	 * state and wires a listener on every pad toggle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launchpad);


		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();

		// loadAd returns before the ad arrives, so readiness is reported later through the
		// listener.
		interstitial.loadAd(adRequest);

		if (interstitial.isLoaded()) {
			Log.d("#", "Load ad ok!");
		} else {
			Log.d("#", "Load ad error!");
		}
		// Showing is tied to onAdLoaded so the ad appears when its load completes.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
		interstitial.show();


		// The banner is built in code and appended to the lmudsic layout; SMART_BANNER sizes it to
		// the screen width.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		LinearLayout lmudsic = findViewById(R.id.lmudsic);

		lmudsic.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());


		// Hooks both record buttons to btnClick, then enables Start and disables Stop because
		// nothing is recording yet.
		setButtonHandlers();
		enableButtons(false);


		// The toggles fall into six groups: btn1, btn8, btn15, btn22 with a5; btn2, btn9, btn16,
		// btn23 with a6; btn3, btn10, btn17, btn24 with a7; btn4, btn11, btn18, btn25 with a8;
		// btn5, btn12, btn19, btn26 with a9; and a1, a2, a3, a4, a10. They are final because the
		// listeners below capture them.
		final ToggleButton btn1 = findViewById(R.id.x1);
		final ToggleButton btn2 = findViewById(R.id.x2);
		final ToggleButton btn3 = findViewById(R.id.x3);
		final ToggleButton btn4 = findViewById(R.id.x4);
		final ToggleButton btn5 = findViewById(R.id.x5);
		final ToggleButton btn8 = findViewById(R.id.x8);
		final ToggleButton btn9 = findViewById(R.id.x9);
		final ToggleButton btn10 = findViewById(R.id.x10);
		final ToggleButton btn11 = findViewById(R.id.x11);
		final ToggleButton btn12 = findViewById(R.id.x12);
		final ToggleButton btn15 = findViewById(R.id.x15);
		final ToggleButton btn16 = findViewById(R.id.x16);
		final ToggleButton btn17 = findViewById(R.id.x17);
		final ToggleButton btn18 = findViewById(R.id.x18);
		final ToggleButton btn19 = findViewById(R.id.x19);
		final ToggleButton btn22 = findViewById(R.id.x22);
		final ToggleButton btn23 = findViewById(R.id.x23);
		final ToggleButton btn24 = findViewById(R.id.x24);
		final ToggleButton btn25 = findViewById(R.id.x25);
		final ToggleButton btn26 = findViewById(R.id.x26);
		final ToggleButton a1 = findViewById(R.id.a1);
		final ToggleButton a2 = findViewById(R.id.a2);
		final ToggleButton a3 = findViewById(R.id.a3);
		final ToggleButton a4 = findViewById(R.id.a4);
		final ToggleButton a5 = findViewById(R.id.a5);
		final ToggleButton a6 = findViewById(R.id.a6);
		final ToggleButton a7 = findViewById(R.id.a7);
		final ToggleButton a8 = findViewById(R.id.a8);
		final ToggleButton a9 = findViewById(R.id.a9);
		final ToggleButton a10 = findViewById(R.id.a10);

		// Checking a1 creates a fresh looping player and unchecks the rest of its group; an
		// uncheck that changes a button's state runs that button's listener, which releases its
		// player. a1 through a4 and a10 also uncheck a5, but a5's own listener never unchecks
		// them.
		a1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// A new player is created on every check because the uncheck path has already
				// released and nulled the previous one.
				if (isChecked) {
					mpa1 = MediaPlayer.create(LaMainActivity.this, R.raw.bass);
					mpa1.setLooping(true);
					mpa1.start();
					a2.setChecked(false);
					a3.setChecked(false);
					a4.setChecked(false);
					a5.setChecked(false);
					a10.setChecked(false);

				} else
					stopPlayinga1();
			}
		});
		// Same pattern as a1, playing davul into mpa2.
		a2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mpa2 = MediaPlayer.create(LaMainActivity.this, R.raw.davul);
					mpa2.setLooping(true);
					mpa2.start();
					a1.setChecked(false);
					a3.setChecked(false);
					a4.setChecked(false);
					a5.setChecked(false);
					a10.setChecked(false);

				} else
					stopPlayinga2();
			}
		});
		// Same pattern, playing g1 into mpa3.
		a3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mpa3 = MediaPlayer.create(LaMainActivity.this, R.raw.g1);
					mpa3.setLooping(true);
					mpa3.start();
					a2.setChecked(false);
					a1.setChecked(false);
					a4.setChecked(false);
					a5.setChecked(false);
					a10.setChecked(false);
				} else
					stopPlayinga3();
			}
		});
		// Same pattern, playing g2 into mpa4.
		a4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mpa4 = MediaPlayer.create(LaMainActivity.this, R.raw.g2);
					mpa4.setLooping(true);
					mpa4.start();
					a2.setChecked(false);
					a3.setChecked(false);
					a1.setChecked(false);
					a5.setChecked(false);
					a10.setChecked(false);
				} else
					stopPlayinga4();
			}
		});
		// a5 unchecks btn1, btn8, btn15 and btn22 rather than the other a toggles, so among the a
		// toggles it only turns off the first column group.
		a5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mpa5 = MediaPlayer.create(LaMainActivity.this, R.raw.g3);
					mpa5.setLooping(true);
					mpa5.start();
					btn1.setChecked(false);
					btn8.setChecked(false);
					btn15.setChecked(false);
					btn22.setChecked(false);
				} else
					stopPlayinga5();
			}
		});
		// a10 plays g4 into mpa10 and completes the a1 to a4 group, unchecking those four and a5.
		a10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mpa10 = MediaPlayer.create(LaMainActivity.this, R.raw.g4);
					mpa10.setLooping(true);
					mpa10.start();
					a2.setChecked(false);
					a3.setChecked(false);
					a4.setChecked(false);
					a5.setChecked(false);
					a1.setChecked(false);
				} else
					stopPlayinga10();
			}
		});
		// a6 through a9 each lead one column group, unchecking the four btn pads whose numbers
		// differ by seven; here btn2, btn9, btn16 and btn23.
		a6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mpa6 = MediaPlayer.create(LaMainActivity.this, R.raw.g5);
					mpa6.setLooping(true);
					mpa6.start();
					btn2.setChecked(false);
					btn9.setChecked(false);
					btn16.setChecked(false);
					btn23.setChecked(false);
				} else
					stopPlayinga6();
			}
		});
		// Leads the btn3, btn10, btn17, btn24 group, playing grow into mpa7.
		a7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mpa7 = MediaPlayer.create(LaMainActivity.this, R.raw.grow);
					mpa7.setLooping(true);
					mpa7.start();
					btn3.setChecked(false);
					btn10.setChecked(false);
					btn17.setChecked(false);
					btn24.setChecked(false);
				} else
					stopPlayinga7();
			}
		});
		// Leads the btn4, btn11, btn18, btn25 group, playing loop into mpa8.
		a8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mpa8 = MediaPlayer.create(LaMainActivity.this, R.raw.loop);
					mpa8.setLooping(true);
					mpa8.start();
					btn4.setChecked(false);
					btn11.setChecked(false);
					btn18.setChecked(false);
					btn25.setChecked(false);
				} else
					stopPlayinga8();
			}
		});
		// Leads the btn5, btn12, btn19, btn26 group, playing synt into mpa9.
		a9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mpa9 = MediaPlayer.create(LaMainActivity.this, R.raw.synt);
					mpa9.setLooping(true);
					mpa9.start();
					btn5.setChecked(false);
					btn12.setChecked(false);
					btn19.setChecked(false);
					btn26.setChecked(false);
				} else
					stopPlayinga9();
			}
		});

		// Each btn pad unchecks its group's a toggle and the three btn pads whose numbers differ
		// from its own by a multiple of seven, so at most one toggle per group stays checked; for
		// btn1 these are a5, btn8, btn15 and btn22.
		btn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Example: with btn8 on, checking btn1 starts drums1, then btn8.setChecked(false)
				// fires btn8's listener with isChecked false, which calls stopPlaying8 and
				// releases drums2. a5, btn15 and btn22 are already off, so their state does not
				// change and their listeners do not run.
				if (isChecked) {
					mp1 = MediaPlayer.create(LaMainActivity.this, R.raw.drums1);
					mp1.setLooping(true);
					mp1.start();
					a5.setChecked(false);
					btn8.setChecked(false);
					btn15.setChecked(false);
					btn22.setChecked(false);
				} else
					stopPlaying1();
			}
		});
		// Same as btn1 for the group of a6, btn9, btn16 and btn23, playing bass1 into mp2.
		btn2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp2 = MediaPlayer.create(LaMainActivity.this, R.raw.bass1);
					mp2.setLooping(true);
					mp2.start();
					a6.setChecked(false);
					btn9.setChecked(false);
					btn16.setChecked(false);
					btn23.setChecked(false);
				} else
					stopPlaying2();
			}
		});
		// Same as btn1 for the a7 group, playing lead1 into mp3.
		btn3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp3 = MediaPlayer.create(LaMainActivity.this, R.raw.lead1);
					mp3.setLooping(true);
					mp3.start();
					a7.setChecked(false);
					btn10.setChecked(false);
					btn17.setChecked(false);
					btn24.setChecked(false);
				} else
					stopPlaying3();
			}
		});
		// Same as btn1 for the a8 group, playing chords1 into mp4.
		btn4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp4 = MediaPlayer.create(LaMainActivity.this, R.raw.chords1);
					mp4.setLooping(true);
					mp4.start();
					a8.setChecked(false);
					btn11.setChecked(false);
					btn18.setChecked(false);
					btn25.setChecked(false);
				} else
					stopPlaying4();
			}
		});
		// Same as btn1 for the a9 group, playing perc1 into mp5.
		btn5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp5 = MediaPlayer.create(LaMainActivity.this, R.raw.perc1);
					mp5.setLooping(true);
					mp5.start();
					a9.setChecked(false);
					btn12.setChecked(false);
					btn19.setChecked(false);
					btn26.setChecked(false);
				} else
					stopPlaying5();
			}
		});
		// Second pad of the a5 group; it unchecks btn1, btn15 and btn22 as well as a5.
		btn8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp8 = MediaPlayer.create(LaMainActivity.this, R.raw.drums2);
					mp8.setLooping(true);
					mp8.start();
					a5.setChecked(false);
					btn1.setChecked(false);
					btn15.setChecked(false);
					btn22.setChecked(false);
				} else
					stopPlaying8();
			}
		});
		btn9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp9 = MediaPlayer.create(LaMainActivity.this, R.raw.bass2);
					mp9.setLooping(true);
					mp9.start();
					a6.setChecked(false);
					btn2.setChecked(false);
					btn16.setChecked(false);
					btn23.setChecked(false);
				} else
					stopPlaying9();
			}
		});
		btn10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp10 = MediaPlayer.create(LaMainActivity.this, R.raw.lead2);
					mp10.setLooping(true);
					mp10.start();
					a7.setChecked(false);
					btn3.setChecked(false);
					btn17.setChecked(false);
					btn24.setChecked(false);
				} else
					stopPlaying10();
			}
		});
		btn11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp11 = MediaPlayer.create(LaMainActivity.this, R.raw.chords2);
					mp11.setLooping(true);
					mp11.start();
					a8.setChecked(false);
					btn4.setChecked(false);
					btn18.setChecked(false);
					btn25.setChecked(false);
				} else
					stopPlaying11();
			}
		});
		btn12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp12 = MediaPlayer.create(LaMainActivity.this, R.raw.perc2);
					mp12.setLooping(true);
					mp12.start();
					a9.setChecked(false);
					btn5.setChecked(false);
					btn19.setChecked(false);
					btn26.setChecked(false);
				} else
					stopPlaying12();
			}
		});
		// Third pad of the a5 group, playing drums3 into mp15.
		btn15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp15 = MediaPlayer.create(LaMainActivity.this, R.raw.drums3);
					mp15.setLooping(true);
					mp15.start();
					a5.setChecked(false);
					btn1.setChecked(false);
					btn8.setChecked(false);
					btn22.setChecked(false);
				} else
					stopPlaying15();
			}
		});
		btn16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp16 = MediaPlayer.create(LaMainActivity.this, R.raw.bass3);
					mp16.setLooping(true);
					mp16.start();
					a6.setChecked(false);
					btn2.setChecked(false);
					btn9.setChecked(false);
					btn23.setChecked(false);
				} else
					stopPlaying16();
			}
		});
		btn17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp17 = MediaPlayer.create(LaMainActivity.this, R.raw.lead3);
					mp17.setLooping(true);
					mp17.start();
					a7.setChecked(false);
					btn3.setChecked(false);
					btn10.setChecked(false);
					btn24.setChecked(false);
				} else
					stopPlaying17();
			}
		});
		btn18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp18 = MediaPlayer.create(LaMainActivity.this, R.raw.chords3);
					mp18.setLooping(true);
					mp18.start();
					a8.setChecked(false);
					btn4.setChecked(false);
					btn11.setChecked(false);
					btn25.setChecked(false);
				} else
					stopPlaying18();
			}
		});
		btn19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp19 = MediaPlayer.create(LaMainActivity.this, R.raw.perc3);
					mp19.setLooping(true);
					mp19.start();
					a9.setChecked(false);
					btn5.setChecked(false);
					btn12.setChecked(false);
					btn26.setChecked(false);
				} else
					stopPlaying19();
			}
		});
		// Last pad of the a5 group, playing drums4 into mp22.
		btn22.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp22 = MediaPlayer.create(LaMainActivity.this, R.raw.drums4);
					mp22.setLooping(true);
					mp22.start();
					a5.setChecked(false);
					btn1.setChecked(false);
					btn8.setChecked(false);
					btn15.setChecked(false);
				} else
					stopPlaying22();
			}
		});
		btn23.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp23 = MediaPlayer.create(LaMainActivity.this, R.raw.bass4);
					mp23.setLooping(true);
					mp23.start();
					a6.setChecked(false);
					btn2.setChecked(false);
					btn9.setChecked(false);
					btn16.setChecked(false);
				} else
					stopPlaying23();
			}
		});
		btn24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp24 = MediaPlayer.create(LaMainActivity.this, R.raw.lead4);
					mp24.setLooping(true);
					mp24.start();
					a7.setChecked(false);
					btn3.setChecked(false);
					btn10.setChecked(false);
					btn17.setChecked(false);
				} else
					stopPlaying24();
			}
		});
		btn25.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp25 = MediaPlayer.create(LaMainActivity.this, R.raw.chords4);
					mp25.setLooping(true);
					mp25.start();
					a8.setChecked(false);
					btn4.setChecked(false);
					btn11.setChecked(false);
					btn18.setChecked(false);
				} else
					stopPlaying25();
			}
		});
		// Last pad of the a9 group, unchecking a9, btn5, btn12 and btn19 before its own uncheck
		// path releases mp26.
		btn26.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mp26 = MediaPlayer.create(LaMainActivity.this, R.raw.perc4);
					mp26.setLooping(true);
					mp26.start();
					a9.setChecked(false);
					btn5.setChecked(false);
					btn12.setChecked(false);
					btn19.setChecked(false);
				} else
					stopPlaying26();
			}
		});
	}

	/**
	 * Both record buttons share btnClick, which tells them apart by view id.
	 */
	private void setButtonHandlers() {
		findViewById(R.id.btnStart).setOnClickListener(btnClick);
		findViewById(R.id.btnStop).setOnClickListener(btnClick);
	}

	/**
	 * Looks the view up by id on every call, so the id must exist in the launchpad layout.
	 */
	private void enableButton(int id, boolean isEnable) {
		findViewById(id).setEnabled(isEnable);
	}

	/**
	 * Keeps exactly one record button enabled: with isRecording true only Stop can be pressed,
	 * with false only Start, so Start cannot be pressed again while a recorder is held.
	 */
	private void enableButtons(boolean isRecording) {
		enableButton(R.id.btnStart, !isRecording);
		enableButton(R.id.btnStop, isRecording);
	}

	/**
	 * Builds a new path in the AudioRecorder folder of external storage from the current time in
	 * milliseconds plus the extension for currentFormat; at format 0 a call at time 12345 yields
	 * .../AudioRecorder/12345.mp4.
	 */
	private String getFilename() {
		String filepath = Environment.getExternalStorageDirectory().getPath();
		File file = new File(filepath, AUDIO_RECORDER_FOLDER);

		// mkdirs also creates any missing parent folders on first use.
		if (!file.exists()) {
			file.mkdirs();
		}

		return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + file_exts[currentFormat]);
	}

	/**
	 * Configures the recorder in the order MediaRecorder requires: source, output format, encoder,
	 * output file, then prepare and start; calling them out of order throws IllegalStateException.
	 * AMR_NB is the encoder for either format.
	 */
	private void startRecording() {
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(output_formats[currentFormat]);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(getFilename());
		recorder.setOnErrorListener(errorListener);
		recorder.setOnInfoListener(infoListener);
		// If prepare or start fails, the recorder is released and cleared, so a later
		// stopRecording finds null and does nothing.
		try {
			recorder.prepare();
			recorder.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			enableButtons(false);
		} catch (IOException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			enableButtons(false);
		}
	}

	/**
	 * Stops, resets and releases the recorder and drops the reference, finishing the file; with no
	 * recorder held it returns at once.
	 */
	private void stopRecording() {
		if (null != recorder) {
			recorder.stop();
			recorder.reset();
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * Reports recorder errors as a toast with the raw what and extra codes; it leaves the recorder
	 * running and held.
	 */
	private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
		@Override
		public void onError(MediaRecorder mr, int what, int extra) {
			Toast.makeText(LaMainActivity.this, "Error: " + what + ", " + extra, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Like errorListener, but for info events, labelled as a warning.
	 */
	private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
		@Override
		public void onInfo(MediaRecorder mr, int what, int extra) {
			Toast.makeText(LaMainActivity.this, "Warning: " + what + ", " + extra, Toast.LENGTH_SHORT).show();
		}
	};

	private View.OnClickListener btnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// The buttons are switched to the recording state before startRecording() runs,
				// which switches them back if recording then fails to start.
				case R.id.btnStart: {
					Toast.makeText(LaMainActivity.this, "Audio recording started", Toast.LENGTH_SHORT).show();
					enableButtons(true);
					startRecording();
					break;
				}
				// Stop shows two toasts, returns the buttons to idle and then finishes the file
				// through stopRecording.
				case R.id.btnStop: {
					Toast.makeText(LaMainActivity.this, "Voice over recording", Toast.LENGTH_SHORT).show();
					Toast.makeText(LaMainActivity.this, "Registration is saved on sd card", Toast.LENGTH_SHORT).show();
					enableButtons(false);
					stopRecording();
					break;
				}
			}
		}
	};


	/**
	 * Releases every pad player before super.onBackPressed finishes the activity; each stop method
	 * skips a null field, so pads that are off are passed over. The recorder is left to onDestroy.
	 */
	@Override
	public void onBackPressed() {

		stopPlaying1();
		stopPlaying2();
		stopPlaying3();
		stopPlaying4();
		stopPlaying5();
		stopPlaying8();
		stopPlaying9();
		stopPlaying10();
		stopPlaying11();
		stopPlaying12();
		stopPlaying15();
		stopPlaying16();
		stopPlaying17();
		stopPlaying18();
		stopPlaying19();
		stopPlaying22();
		stopPlaying23();
		stopPlaying24();
		stopPlaying25();
		stopPlaying26();

		stopPlayinga1();
		stopPlayinga2();
		stopPlayinga3();
		stopPlayinga4();
		stopPlayinga5();
		stopPlayinga6();
		stopPlayinga7();
		stopPlayinga8();
		stopPlayinga9();
		stopPlayinga10();
		super.onBackPressed();
	}

	/**
	 * Guarded stop, release, null sequence shared by every stop method; nulling the field lets a
	 * later call from onBackPressed or onDestroy skip the already released player.
	 */
	private void stopPlayinga1() {
		if (mpa1 != null) {
			mpa1.stop();
			mpa1.release();
			mpa1 = null;
		}
	}

	private void stopPlayinga2() {
		if (mpa2 != null) {
			mpa2.stop();
			mpa2.release();
			mpa2 = null;
		}
	}

	private void stopPlayinga3() {
		if (mpa3 != null) {
			mpa3.stop();
			mpa3.release();
			mpa3 = null;
		}
	}

	private void stopPlayinga4() {
		if (mpa4 != null) {
			mpa4.stop();
			mpa4.release();
			mpa4 = null;
		}
	}

	private void stopPlayinga5() {
		if (mpa5 != null) {
			mpa5.stop();
			mpa5.release();
			mpa5 = null;
		}
	}

	private void stopPlayinga6() {
		if (mpa6 != null) {
			mpa6.stop();
			mpa6.release();
			mpa6 = null;
		}
	}

	private void stopPlayinga7() {
		if (mpa7 != null) {
			mpa7.stop();
			mpa7.release();
			mpa7 = null;
		}
	}

	private void stopPlayinga8() {
		if (mpa8 != null) {
			mpa8.stop();
			mpa8.release();
			mpa8 = null;
		}
	}

	private void stopPlayinga9() {
		if (mpa9 != null) {
			mpa9.stop();
			mpa9.release();
			mpa9 = null;
		}
	}

	private void stopPlayinga10() {
		if (mpa10 != null) {
			mpa10.stop();
			mpa10.release();
			mpa10 = null;
		}
	}

	/**
	 * The btn pad stop methods mirror the a toggle ones, one per pad number, and are called from
	 * the uncheck branches above.
	 */
	private void stopPlaying1() {
		if (mp1 != null) {
			mp1.stop();
			mp1.release();
			mp1 = null;
		}
	}

	private void stopPlaying2() {
		if (mp2 != null) {
			mp2.stop();
			mp2.release();
			mp2 = null;
		}
	}

	private void stopPlaying3() {
		if (mp3 != null) {
			mp3.stop();
			mp3.release();
			mp3 = null;
		}
	}

	private void stopPlaying4() {
		if (mp4 != null) {
			mp4.stop();
			mp4.release();
			mp4 = null;
		}
	}

	private void stopPlaying5() {
		if (mp5 != null) {
			mp5.stop();
			mp5.release();
			mp5 = null;
		}
	}

	private void stopPlaying8() {
		if (mp8 != null) {
			mp8.stop();
			mp8.release();
			mp8 = null;
		}
	}

	private void stopPlaying9() {
		if (mp9 != null) {
			mp9.stop();
			mp9.release();
			mp9 = null;
		}
	}

	private void stopPlaying10() {
		if (mp10 != null) {
			mp10.stop();
			mp10.release();
			mp10 = null;
		}
	}

	private void stopPlaying11() {
		if (mp11 != null) {
			mp11.stop();
			mp11.release();
			mp11 = null;
		}
	}

	private void stopPlaying12() {
		if (mp12 != null) {
			mp12.stop();
			mp12.release();
			mp12 = null;
		}
	}

	private void stopPlaying15() {
		if (mp15 != null) {
			mp15.stop();
			mp15.release();
			mp15 = null;
		}
	}

	private void stopPlaying16() {
		if (mp16 != null) {
			mp16.stop();
			mp16.release();
			mp16 = null;
		}
	}

	private void stopPlaying17() {
		if (mp17 != null) {
			mp17.stop();
			mp17.release();
			mp17 = null;
		}
	}

	private void stopPlaying18() {
		if (mp18 != null) {
			mp18.stop();
			mp18.release();
			mp18 = null;
		}
	}

	private void stopPlaying19() {
		if (mp19 != null) {
			mp19.stop();
			mp19.release();
			mp19 = null;
		}
	}

	private void stopPlaying22() {
		if (mp22 != null) {
			mp22.stop();
			mp22.release();
			mp22 = null;
		}
	}

	private void stopPlaying23() {
		if (mp23 != null) {
			mp23.stop();
			mp23.release();
			mp23 = null;
		}
	}

	private void stopPlaying24() {
		if (mp24 != null) {
			mp24.stop();
			mp24.release();
			mp24 = null;
		}
	}

	private void stopPlaying25() {
		if (mp25 != null) {
			mp25.stop();
			mp25.release();
			mp25 = null;
		}
	}

	/**
	 * Last of the pad stop methods; it has the same null guard, so calling it twice is harmless.
	 */
	private void stopPlaying26() {
		if (mp26 != null) {
			mp26.stop();
			mp26.release();
			mp26 = null;
		}
	}
	/**
	 * Pauses the banner before the activity pauses; the pad players are not touched here, so loops
	 * keep playing while the activity is paused.
	 */
	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}

	/**
	 * Resumes the banner only after the activity itself has resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onDestroy() {
		// Destroys the banner, releases every loop still playing and stops the recorder before
		// the activity is torn down, whether by Back, rotation or the system.
		adView.destroy();
		stopPlaying1();
		stopPlaying2();
		stopPlaying3();
		stopPlaying4();
		stopPlaying5();
		stopPlaying8();
		stopPlaying9();
		stopPlaying10();
		stopPlaying11();
		stopPlaying12();
		stopPlaying15();
		stopPlaying16();
		stopPlaying17();
		stopPlaying18();
		stopPlaying19();
		stopPlaying22();
		stopPlaying23();
		stopPlaying24();
		stopPlaying25();
		stopPlaying26();
		stopPlayinga1();
		stopPlayinga2();
		stopPlayinga3();
		stopPlayinga4();
		stopPlayinga5();
		stopPlayinga6();
		stopPlayinga7();
		stopPlayinga8();
		stopPlayinga9();
		stopPlayinga10();
		// stopRecording runs last and only acts if a recording is still open, finishing its file
		// before super.onDestroy.
		stopRecording();
		super.onDestroy();
	}


}
