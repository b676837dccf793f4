/*
 * Stand-in for the sound device: this machine has none. On the test classpath only.
 * A source line that accepts the bytes written to it at about the pace of a real line,
 * counts them (bytesPlayed(), read by the tests) and tells the count when it closes.
 */
package soundstub;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

public final class StandInLine implements SourceDataLine {

    private static long played;

    private final StandInMixer mixer;
    private AudioFormat format;
    private volatile boolean open;
    private volatile boolean running;
    private long lineBytes;

    StandInLine(StandInMixer mixer, AudioFormat format) {
        this.mixer = mixer;
        this.format = format;
    }

    /** All the bytes played by every stand-in line so far. */
    public static synchronized long bytesPlayed() {
        return played;
    }

    private static synchronized void count(int bytes) {
        played += bytes;
    }

    @Override
    public void open(AudioFormat format, int bufferSize) {
        open(format);
    }

    @Override
    public void open(AudioFormat format) {
        if (!mixer.isLineSupported(new DataLine.Info(SourceDataLine.class, format))) {
            throw new IllegalArgumentException("the stand-in sound device does not play " + format);
        }
        this.format = format;
        open = true;
        mixer.opened(this);
    }

    @Override
    public void open() {
        open(format != null ? format : new AudioFormat(44100f, 16, 2, true, false));
    }

    /** Takes the bytes a slice at a time, waiting about as long as each slice takes to sound. */
    @Override
    public int write(byte[] data, int offset, int length) {
        int frameSize = Math.max(1, format.getFrameSize());
        if (length % frameSize != 0) {
            throw new IllegalArgumentException(length + " bytes is not a whole number of frames");
        }
        float bytesPerMs = Math.max(1f, format.getFrameRate() * frameSize / 1000f);
        int slice = Math.max(frameSize, (int) (bytesPerMs * 20) / frameSize * frameSize);
        int written = 0;
        // A real SourceDataLine returns from write() once the bytes fit in its buffer and plays
        // them only after start(). This one sleeps through their play time and counts them even
        // when not started.
        while (open && written < length) {
            int n = Math.min(slice, length - written);
            try {
                Thread.sleep((long) (n / bytesPerMs));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            written += n;
            lineBytes += n;
            count(n);
        }
        return written;
    }

    @Override
    public void drain() {
        // write() returns only once its bytes have sounded: nothing is left to drain
    }

    @Override
    public void flush() {
        // nothing is buffered (see drain)
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isActive() {
        return running;
    }

    @Override
    public AudioFormat getFormat() {
        return format;
    }

    @Override
    public int getBufferSize() {
        return format == null ? 0 : Math.max(format.getFrameSize(), (int) (format.getFrameRate() / 10) * format.getFrameSize());
    }

    @Override
    public int available() {
        return getBufferSize();
    }

    @Override
    public int getFramePosition() {
        return (int) getLongFramePosition();
    }

    @Override
    public long getLongFramePosition() {
        return lineBytes / Math.max(1, format.getFrameSize());
    }

    @Override
    public long getMicrosecondPosition() {
        return (long) (getLongFramePosition() * 1000000L / format.getFrameRate());
    }

    @Override
    public float getLevel() {
        return AudioSystem.NOT_SPECIFIED;
    }

    @Override
    public javax.sound.sampled.Line.Info getLineInfo() {
        return new DataLine.Info(SourceDataLine.class, format);
    }

    @Override
    public void close() {
        if (open) {
            open = false;
            running = false;
            mixer.closed(this);
            System.out.println("stand-in sound device: " + lineBytes + " bytes played");
        }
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

    @Override
    public void addLineListener(LineListener listener) {
        // the stand-in sends no line events
    }

    @Override
    public void removeLineListener(LineListener listener) {
        // see addLineListener
    }
}
