/*
 * Stand-in for the sound device: this machine has none. On the test classpath only.
 * A mixer that gives out StandInLine source lines for PCM audio and lists the open ones.
 */
package soundstub;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

public final class StandInMixer implements Mixer {

    static final Mixer.Info INFO = new Description();

    /** Any PCM format, like a real output line; anything else (such as MPEG) must be converted first. */
    private static final DataLine.Info SOURCE = new DataLine.Info(SourceDataLine.class, new AudioFormat[] {
            pcm(AudioFormat.Encoding.PCM_SIGNED, false), pcm(AudioFormat.Encoding.PCM_SIGNED, true),
            pcm(AudioFormat.Encoding.PCM_UNSIGNED, false) },
            AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

    private final List<StandInLine> openLines = new ArrayList<StandInLine>();
    private boolean open;

    private static AudioFormat pcm(AudioFormat.Encoding encoding, boolean bigEndian) {
        int any = AudioSystem.NOT_SPECIFIED;
        return new AudioFormat(encoding, any, any, any, any, any, bigEndian);
    }

    synchronized void opened(StandInLine line) {
        openLines.add(line);
    }

    synchronized void closed(StandInLine line) {
        openLines.remove(line);
    }

    @Override
    public Mixer.Info getMixerInfo() {
        return INFO;
    }

    @Override
    public Line.Info[] getSourceLineInfo() {
        return new Line.Info[] { SOURCE };
    }

    @Override
    public Line.Info[] getTargetLineInfo() {
        return new Line.Info[0];
    }

    @Override
    public Line.Info[] getSourceLineInfo(Line.Info info) {
        return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
    }

    @Override
    public Line.Info[] getTargetLineInfo(Line.Info info) {
        return new Line.Info[0];
    }

    @Override
    public boolean isLineSupported(Line.Info info) {
        return info.matches(SOURCE);
    }

    @Override
    public Line getLine(Line.Info info) throws LineUnavailableException {
        if (!isLineSupported(info)) {
            throw new IllegalArgumentException("the stand-in sound device does not play " + info);
        }
        AudioFormat[] formats = info instanceof DataLine.Info ? ((DataLine.Info) info).getFormats() : new AudioFormat[0];
        return new StandInLine(this, formats.length > 0 ? formats[0] : null);
    }

    @Override
    public int getMaxLines(Line.Info info) {
        return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
    }

    @Override
    public synchronized Line[] getSourceLines() {
        return openLines.toArray(new Line[openLines.size()]);
    }

    @Override
    public Line[] getTargetLines() {
        return new Line[0];
    }

    @Override
    public void synchronize(Line[] lines, boolean maintainSync) {
        throw new IllegalArgumentException("the stand-in sound device does not synchronize lines");
    }

    @Override
    public void unsynchronize(Line[] lines) {
        throw new IllegalArgumentException("the stand-in sound device does not synchronize lines");
    }

    @Override
    public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
        return false;
    }

    @Override
    public Line.Info getLineInfo() {
        return new Line.Info(Mixer.class);
    }

    @Override
    public void open() {
        open = true;
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public Control[] getControls() {
        return new Control[0];
    }

    @Override
    public boolean isControlSupported(Control.Type control) {
        return false;
    }

    @Override
    public Control getControl(Control.Type control) {
        throw new IllegalArgumentException("no controls on the stand-in sound device");
    }

    /**
     * The listener is dropped. A Java Sound line sends OPEN and CLOSE events to its listeners, but
     * this stub never notifies anyone when it opens or closes.
     */
    @Override
    public void addLineListener(LineListener listener) {
        // nothing happens on the mixer itself that a listener could hear
    }

    @Override
    public void removeLineListener(LineListener listener) {
        // see addLineListener
    }

    static final class Description extends Mixer.Info {
        Description() {
            super("Stand-in sound device", "countdown timer tests", "accepts and counts the bytes played", "1");
        }
    }
}
