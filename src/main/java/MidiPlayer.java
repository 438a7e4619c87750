/*
 * Plays MIDI resources through one shared Player, replaced on each play call, with a volume where
 * 0 means silent. playLooping and playOnce close the old player, build a new one from soundPath
 * plus the file name, and start it only when volume is positive; setVolume, stop and resume then
 * act on that same player.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MidiPlayer {
	private static String soundPath;
	private static Player player;
	public static int volume;

	public static void stop() {
		// stop is only called while playing.
		if (player != null && player.getState() == Player.STARTED) {
			try {
				player.stop();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}

	}

	public static void resume() {
		if (player != null) {
			try {
				if (volume > 0) {
					player.start();
				}
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}

	}

	public static void close() {
		if (player != null) {
			if (player.getState() == Player.STARTED) {
				try {
					player.stop();
				} catch (MediaException e) {
					e.printStackTrace();
				}
			}

			// The closed player stays in the field, which is why setVolume checks for CLOSED.
			player.close();
		}

	}

	public static void playLooping(String fileName) {
		close();

		try {
			// The name is appended with no separator, so it must bring its own slash: "/a.mid"
			// opens "/sound/a.mid".
			player = Manager.createPlayer("".getClass()
					.getResourceAsStream(
							new StringBuffer(String.valueOf(soundPath))
									.append(fileName).toString()), "audio/midi");
			// A loop count of -1 repeats without end; playOnce uses 1.
			player.setLoopCount(-1);
			// Only a positive volume starts playback; the level is scaled by 20 for VolumeControl,
			// so level 5 sets 100.
			if (volume > 0) {
				player.start();
				((VolumeControl) player
						.getControl("VolumeControl")).setLevel(volume * 20);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}

	}

	public static void playOnce(String fileName) {
		close();

		try {
			player = Manager.createPlayer("".getClass()
					.getResourceAsStream(
							new StringBuffer(String.valueOf(soundPath))
									.append(fileName).toString()), "audio/midi");
			player.setLoopCount(1);
			if (volume > 0) {
				player.start();
				((VolumeControl) player
						.getControl("VolumeControl")).setLevel(volume * 20);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}

	}

	public static void setVolume(int level) {
		// The level is still stored without a player and is applied by the next play call.
		if (player != null && player.getState() != Player.CLOSED) {
			try {
				if (level > 0) {
					player.start();
					((VolumeControl) player
							.getControl("VolumeControl")).setLevel(level * 20);
				} else {
					player.stop();
				}
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}

		volume = level;
	}

	static {
		soundPath = "/sound";
		player = null;
	}
}
