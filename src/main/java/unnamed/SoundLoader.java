/*
 * Plays a named sound through AudioPlayer unless the preferences turn sound off. It looks the
 * sound up first as a classpath resource under /sounds, then as a file in a sounds directory.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class SoundLoader {
    public static void playSound(String name, boolean blocking) {
        // we might want the sound off, in which case we never load/play it.
        if(!Preferences.getInstance().isSoundOff()) {
            URL url = findSoundUrl(name);
            AudioPlayer.play(url, 0, !blocking);
        }
    }
    
    private static URL findSoundUrl(String name) {
        URL result = SoundLoader.class.getResource("/sounds/"+name);
        try {
            if(result==null) {
                // The fallback is a relative file URL: on Unix, name beep.wav gives
                // file:sounds/beep.wav. If building it throws, the exception is printed and null
                // is returned.
                result = new URL("file:sounds"+File.separator+name);
            }
        }
        catch(MalformedURLException ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
