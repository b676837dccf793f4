/*
 * Stand-in for the sound device: this machine has none. On the test classpath only
 * (registered in META-INF/services), it hands AudioSystem the stand-in mixer.
 */
package soundstub;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public final class StandInMixerProvider extends MixerProvider {

    private static final StandInMixer MIXER = new StandInMixer();

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] { StandInMixer.INFO };
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        if (info == null || StandInMixer.INFO.equals(info)) {
            return MIXER;
        }
        throw new IllegalArgumentException("not the stand-in mixer: " + info);
    }
}
