package telvavio.mmapi;

import android.os.Handler;
import android.os.Looper;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerImpl;
import javax.microedition.media.PlayerListener;

import telvavio.GeneralOptions;
import telvavio.ISoundTB;
import telvavio.Menu;
import telvavio.Res;

import lannonia.Sounds;

/**
 * ISoundTB on MMAPI players: one player per sound id 139 (SND_TUNE1) .. 151, over the raw files
 * in the order lannonia.Sounds lists them. Nothing plays while the sound option
 * (GENERALOPTION_SOUND_ON) is off, and switching it off stops whatever plays on the next tick.
 * The players are worked on the UI thread, which gets their events: the game loop only posts.
 */
public class Sound implements ISoundTB, PlayerListener {

	/**
	 * A sound id minus FIRST_SOUND is its index in RAW_IDS, sPlayers and sEnded; SND_TUNE1 + 3 is
	 * index 3.
	 */
	private static final int FIRST_SOUND = Res.SND_TUNE1;

	/** The raw files in the order of lannonia.Sounds. */
	private static final int[] RAW_IDS = Sounds.soundID;

	/** Players are made once and kept. */
	private static Player[] sPlayers;
	/** Marks a player whose sound has come to its end. */
	private static boolean[] sEnded;
	/** The looped sound (music) started last, -1 for none; a pause keeps it for resumeMusic. */
	private static int sMusic;
	/** The looped sound the UI thread started last. */
	private static int sPlaying;
	private static Sound sInstance;
	private static Handler sHandler;
	/** Nothing plays since the last stop: the ticks with the sound off need not stop again. */
	private static boolean sStopped;

	public static void globalStaticReset() {
		// The main looper makes every posted task run on the UI thread.
		sHandler = new Handler(Looper.getMainLooper());
		sPlayers = new Player[RAW_IDS.length];
		sEnded = new boolean[RAW_IDS.length];
		sMusic = -1;
		sPlaying = -1;
		sInstance = null;
	}

	public Sound() {
		sInstance = this;
	}

	/** Starts the music a pause stopped again, if any. */
	public static void resumeMusic() {
		if (sInstance != null && sMusic >= 0) {
			sInstance.play(sMusic, true, true);
		}
	}

	/** Runs r on the UI thread, holding the sound lock. */
	private static void post(final Runnable r) {
		sHandler.post(new Runnable() {
			public void run() {
				// This is the lock playerUpdate takes, so posted work and player events never
				// interleave on sEnded or sPlaying.
				synchronized (Sound.class) {
					r.run();
				}
			}
		});
	}

	private static boolean soundOn() {
		return Menu.getOption(GeneralOptions.GENERALOPTION_SOUND_ON) > 0;
	}

	/** The player of a sound id, made on first use; null for other ids or unplayable files. */
	private Player player(int sound) {
		int i = sound - FIRST_SOUND;
		if (i < 0 || i >= RAW_IDS.length) {
			return null;
		}
		if (sPlayers[i] == null) {
			// The slot is set only after realize succeeds. On failure it stays null, and the next
			// use tries again.
			try {
				Player p = new PlayerImpl(RAW_IDS[i]);
				p.addPlayerListener(this);
				p.realize();
				sPlayers[i] = p;
			} catch (Exception e) {
			}
		}
		return sPlayers[i];
	}

	private static void stopPlayer(Player p) {
		try {
			if (p != null && p.getState() == Player.STARTED) {
				p.stop();
			}
		} catch (Exception e) {
		}
	}

	private static void stopAll() {
		for (int i = 0; i < sPlayers.length; i++) {
			stopPlayer(sPlayers[i]);
		}
	}

	public void playerUpdate(Player player, String event, Object eventData) {
		if (PlayerListener.END_OF_MEDIA.equals(event)) {
			synchronized (Sound.class) {
				for (int i = 0; i < sPlayers.length; i++) {
					if (sPlayers[i] == player) {
						sEnded[i] = true;
					}
				}
				// The music starts again once the player is done with its end.
				if (sPlaying >= 0 && sPlayers[sPlaying - FIRST_SOUND] == player && sMusic == sPlaying) {
					// This goes through play, so nothing restarts with the sound option off.
					play(sPlaying, true, true);
				}
			}
		}
	}

	/** Stops everything; the music is not resumed after this. */
	public void pause() {
		// sMusic is left as it is, which lets resumeMusic start the music again.
		post(new Runnable() {
			public void run() {
				stopAll();
			}
		});
	}

	/** Once a frame: the sound option switched off silences everything. */
	public void tick() {
		// sStopped keeps the ticks with the sound off from posting a stop every frame.
		if (!soundOn() && !sStopped) {
			stop();
		}
	}

	public void stop() {
		sStopped = true;
		// This is cleared at once on the calling thread, so neither resumeMusic nor playerUpdate
		// restarts the music.
		sMusic = -1;
		post(new Runnable() {
			public void run() {
				stopAll();
			}
		});
	}

	/**
	 * force restarts the sound when it is still playing (otherwise it plays on); loop makes it the
	 * music, which replaces the previous music and repeats until stopped.
	 */
	public void play(final int sound, final boolean force, final boolean loop) {
		if (!soundOn()) {
			return;
		}
		sStopped = false;
		if (loop) {
			sMusic = sound;
		}
		post(new Runnable() {
			public void run() {
				playNow(sound, force, loop);
			}
		});
	}

	private void playNow(int sound, boolean force, boolean loop) {
		Player p = player(sound);
		if (p == null) {
			return;
		}
		int i = sound - FIRST_SOUND;
		try {
			if (p.getState() == Player.STARTED) {
				// A player still STARTED but marked ended has reached its end, so it restarts even
				// without force.
				if (!force && !sEnded[i]) {
					return;
				}
				p.stop();
			}
			if (loop) {
				// Only one looped sound plays: the previous music stops when another takes its
				// place.
				if (sPlaying >= 0 && sPlaying != sound) {
					stopPlayer(sPlayers[sPlaying - FIRST_SOUND]);
				}
				// Looped by playerUpdate: Robolectric's MediaPlayer doubles its events at each pass
				// of a looping player.
				sPlaying = sound;
			}
			// Cleared before start, so the mark only ever belongs to the current run.
			sEnded[i] = false;
			p.start();
		} catch (Exception e) {
		}
	}

	public void prepare(final int sound, boolean live) {
		post(new Runnable() {
			public void run() {
				Player p = player(sound);
				try {
					if (p != null && p.getState() != Player.STARTED) {
						p.prefetch();
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/** Volume is not supported (no VolumeControl). */
	public void setVolume(int sound, int volume) {
	}

	/** Stops and deallocates the player; it is kept to be prepared again. */
	public void free(final int sound) {
		post(new Runnable() {
			public void run() {
				Player p = player(sound);
				if (p != null) {
					stopPlayer(p);
					try {
						// The player stays in sPlayers, so a later prepare or play reuses it
						// instead of making a new one.
						p.deallocate();
					} catch (Exception e) {
					}
				}
			}
		});
	}

	/** There is no tone generator (no Manager.playTone). */
	public void playTone(int note, int duration) {
	}
}
