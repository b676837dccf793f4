package unnamed;

import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

/** Plays a sound on its own thread; a new sound ends the one before it. */
final class AudioPlayer {

    /**
     * Only static methods; never instantiated.
     */
    private AudioPlayer() {
    }

    static void play(URL url, int delayMs, boolean background) {
        SoundPlayer player = new SoundPlayer(url, 1, delayMs, new NeverStop());
        Thread thread = new Thread(player, "AudioPlayer");
        // A daemon thread does not keep the JVM running, so a background sound is cut off when the
        // application ends. Otherwise the sound plays to its end first.
        thread.setDaemon(background);
        thread.start();
    }

    /** Closes the lines still open, so an earlier sound stops and two alarms do not overlap. */
    static void reset() {
        Mixer.Info[] mixers = AudioSystem.getMixerInfo();
        for (int i = 0; i < mixers.length; i++) {
            // Closes every source line of every mixer, including lines this class did not open.
            Line[] lines = AudioSystem.getMixer(mixers[i]).getSourceLines();
            for (int j = 0; j < lines.length; j++) {
                lines[j].close();
            }
        }
    }
}
