/*
 * Runnable that plays an audio URL up to repeatCount times, checking a StopCondition and sleeping
 * delayMs before each play. Each pass opens a new AudioInputStream and SourceDataLine and keeps
 * them in fields so openLine and playClip can share them; playClip closes both when it ends. If a
 * line can't be opened, the whole run ends rather than only that pass.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

public final class SoundPlayer implements Runnable {
    private URL url;
    private int repeatCount;
    private int delayMs;
    /**
     * openLine replaces this with a PCM-converting stream when the source encoding isn't PCM.
     */
    private AudioInputStream audioStream;
    private SourceDataLine line;
    private StopCondition stopCondition;
    
    public SoundPlayer(URL url, int repeatCount, int delayMs, StopCondition stopCondition) {
        this.url = url;
        this.repeatCount = repeatCount;
        this.delayMs = delayMs;
        this.stopCondition = stopCondition;
    }
    
    @Override
    public final void run() {
        AudioPlayer.reset();

        System.out.println("Playing "+url+" -- repeat "+repeatCount+", delay "+delayMs);
        // With repeatCount 0 or less nothing plays. With repeatCount 3 there are up to three
        // passes, each with its own delay first.
        for(int c = 0; c<repeatCount; c++) {
            // skip this repeat if another event has occurred
            if(stopCondition.shouldStop()) {
                // continue rather than break, so the condition is checked again on every remaining
                // pass.
                continue;
            }
        
            // An interrupt only cuts the delay short; that pass still plays.
            try { Thread.sleep(delayMs); }
            catch(InterruptedException ex1) { /* ignore: woken early */ }
            
            try { this.audioStream = AudioSystem.getAudioInputStream(url); }
            catch(UnsupportedAudioFileException ex) { ex.printStackTrace(); }
            catch(IOException ex) { ex.printStackTrace(); }

            if(this.audioStream == null) return;
            // The stream is closed here because playClip, which normally closes it, won't run.
            if(!openLine()) {
                try { this.audioStream.close(); }
                catch(IOException ex) { ex.printStackTrace(); }
                return;
            }

            if(line.isControlSupported(FloatControl.Type.PAN)) {
                FloatControl pan = (FloatControl)line.getControl(FloatControl.Type.PAN);
                if(PanPosition.RIGHT==null ) {
                    pan.setValue(1.0f);
                }
                else if(PanPosition.LEFT==null ) {
                    pan.setValue(-1.0f);
                }
            }
            // Plays the whole clip before the next pass begins, since playClip drains the line
            // before returning.
            playClip();
        }
    }
    
    private void playClip() {
        line.start();
        int nBytesRead = 0;
        // Each read takes up to 5 MiB (5,242,880 bytes). Every non-negative count is written, and
        // the loop ends when read returns -1 at end of stream.
        byte[] abData = new byte[5*1024*1024];
        try {
            while (nBytesRead != -1) {
                nBytesRead = this.audioStream.read(abData, 0, abData.length);
                if (nBytesRead >= 0) {
                    line.write(abData, 0, nBytesRead);
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            // drain blocks until the queued audio has played. close then frees the line so the
            // next pass can open a new one.
            line.drain();
            line.close();
            try { this.audioStream.close(); }
            catch(IOException ex) { ex.printStackTrace(); }
        }
    }

    private boolean openLine() {
        AudioFormat audioFormat = this.audioStream.getFormat();
        if (!AudioFormat.Encoding.PCM_SIGNED.equals(audioFormat.getEncoding())
                && !AudioFormat.Encoding.PCM_UNSIGNED.equals(audioFormat.getEncoding())) { // .mp3: mp3spi decodes it to PCM
            // Non-PCM input is decoded to signed 16-bit little-endian PCM with the same rate and
            // channels. For example, a 44100 Hz stereo source becomes 44100 Hz, 16-bit, 2-channel.
            audioFormat = new AudioFormat(audioFormat.getSampleRate(), 16, audioFormat.getChannels(), true, false);
            this.audioStream = AudioSystem.getAudioInputStream(audioFormat, this.audioStream);
        }
        DataLine.Info dataLineInfo = new DataLine.Info(SourceDataLine.class, audioFormat);
        
        try {
            // Any failure to get or open the line is printed and reported as false.
            line = (SourceDataLine) AudioSystem.getLine(dataLineInfo);
            line.open(audioFormat);
            return true;
        }
        catch (LineUnavailableException e) {
            e.printStackTrace();
            return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
