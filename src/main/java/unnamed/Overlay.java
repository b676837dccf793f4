/*
 * Draws a "+ DAYS / HOURS / MINUTES / SECONDS" row over the digits and turns clicks on it into
 * added time. The eight setters give each region's x-range, and advance turns them into
 * regionBounds. updateHover picks the region under the pointer from those bounds, and stepHold
 * adds that region's unit of seconds to the model. paintComponent draws the labels from a cached
 * image, faded by progress and hovered. setDisplayed, setCompact and any change of bounds drop
 * that cache.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * The row over the digits that names the day, hour, minute and second regions on hover;
 * a click on a region adds one unit of it to the countdown, a longer hold more.
 */
public final class Overlay extends JComponent {

    /**
     * Parallel to UNITS: the region at index i is worth UNITS[i] seconds, so "hours" is 3600 and
     * "days" is 24 * 3600 = 86400.
     */
    private static final String[] REGIONS = { "days", "hours", "minutes", "seconds" };
    private static final int[] UNITS = { 86400, 3600, 60, 1 };

    private final TimerModel model;

    /**
     * Keyed by region name; only regions whose end lies past their start have an entry.
     */
    Map regionBounds = new HashMap();
    boolean hovered;
    float progress;
    Timer animTimer;
    HoldStepHandler holdTimer;

    private Timer advanceTimer;
    private String region;
    private boolean displayed = true;
    private boolean compact;
    private BufferedImage cachedImage;
    private String cachedRegion;

    /**
     * Pixel x-ranges in this component's coordinates; a region whose end is not past its start is
     * left out of regionBounds.
     */
    private int daysStart, daysEnd, hoursStart, hoursEnd;
    private int minutesStart, minutesEnd, secondsStart, secondsEnd;

    public Overlay(TimerModel model) {
        this.model = model;
        setOpaque(false);
        animTimer = new Timer(20, new AnimationListener(this));
        holdTimer = new HoldStepHandler(this);
        addMouseListener(new ClockMouseListener(this));
        addMouseMotionListener(new ClockMouseMotionListener(this));
        advanceTimer = new Timer(500, new ClockActionListener(this));
        advanceTimer.start();
    }

    void setDaysStart(int x) { daysStart = x; }
    void setDaysEnd(int x) { daysEnd = x; }
    void setHoursStart(int x) { hoursStart = x; }
    void setHoursEnd(int x) { hoursEnd = x; }
    void setMinutesStart(int x) { minutesStart = x; }
    void setMinutesEnd(int x) { minutesEnd = x; }
    void setSecondsStart(int x) { secondsStart = x; }
    void setSecondsEnd(int x) { secondsEnd = x; }

    void setDisplayed(boolean displayed) {
        this.displayed = displayed;
        forceGC(false);
        repaint();
    }

    void setCompact(boolean compact) {
        this.compact = compact;
        forceGC(false);
        repaint();
    }

    void setProgress(float progress) {
        this.progress = progress;
    }

    /** Drops the cached labels image; collects garbage when asked. */
    void forceGC(boolean collect) {
        // A null image makes the next paintComponent render the labels again.
        cachedImage = null;
        if (collect) {
            System.gc();
        }
    }

    /** Re-reads the region x-ranges into regionBounds and repaints. */
    void advance() {
        int[] starts = { daysStart, hoursStart, minutesStart, secondsStart };
        int[] ends = { daysEnd, hoursEnd, minutesEnd, secondsEnd };
        Map bounds = new HashMap();
        for (int i = 0; i < REGIONS.length; i++) {
            // For example, minutesStart 40 and minutesEnd 80 give Rectangle(40, 0, 40, height);
            // equal values give no entry, so that label is neither drawn nor clickable.
            if (ends[i] > starts[i]) {
                bounds.put(REGIONS[i], new Rectangle(starts[i], 0, ends[i] - starts[i], getHeight()));
            }
        }
        // HashMap and Rectangle compare by value, so the cached image survives when the ranges are
        // unchanged.
        if (!bounds.equals(regionBounds)) {
            regionBounds = bounds;
            forceGC(false);
        }
        repaint();
    }

    /** Picks the region under the pointer. */
    void updateHover(int x, int y) {
        String found = null;
        for (int i = 0; i < REGIONS.length; i++) {
            Rectangle b = (Rectangle) regionBounds.get(REGIONS[i]);
            // Only x is tested, over the half-open range [x, x + width), since each band spans the
            // full height; with overlapping ranges the later region wins, as the loop does not
            // stop.
            if (b != null && x >= b.x && x < b.x + b.width) {
                found = REGIONS[i];
            }
        }
        // A null-safe comparison, so repaints happen only when the hovered region actually
        // changes.
        if (found == null ? region != null : !found.equals(region)) {
            region = found;
            repaint();
        }
    }

    /** One step of a click or hold: adds a unit of the region under the pointer. */
    void stepHold() {
        if (!displayed || region == null) {
            return;
        }
        for (int i = 0; i < REGIONS.length; i++) {
            if (REGIONS[i].equals(region)) {
                // For example, hovering "minutes" adds 60 seconds per step.
                model.addSeconds(UNITS[i]);
            }
        }
        AnimationManager.getInstance().beginMoveTracking(new RegionComponent(this, region));
    }

    /** A band two lines of its font high. */
    @Override
    public Dimension getPreferredSize() {
        // For example, a 12-point font gives a band 24 pixels high; with no font set, the height
        // is 0.
        return new Dimension(0, getFont() == null ? 0 : getFont().getSize() * 2);
    }

    /** How much the labels show: fading in on entry, out on exit. */
    private float labelAlpha() {
        float shown = progress > 1.0f ? 1.0f : progress;
        // While the animation timer runs, alpha follows progress: for example, 0.3 while fading
        // in, or 1 - 0.3 = 0.7 while fading out. Once it stops, the labels are fully shown if
        // hovered and hidden if not.
        if (hovered) {
            return animTimer.isRunning() ? shown : 1.0f;
        }
        return animTimer.isRunning() ? 1.0f - shown : 0.0f;
    }

    @Override
    protected void paintComponent(Graphics g) {
        float alpha = labelAlpha();
        // A zero-size component is skipped, as is a fully faded one, so no image is built for it.
        if (!displayed || alpha <= 0.0f || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The image is rebuilt when it was dropped, when the size changes, or when the highlighted
        // region differs from the one it was drawn with.
        if (cachedImage == null || cachedImage.getWidth() != getWidth() || cachedImage.getHeight() != getHeight()
                || (region == null ? cachedRegion != null : !region.equals(cachedRegion))) {
            cachedImage = paintLabels();
            cachedRegion = region;
        }
        // Drawing goes through a copy, so the alpha composite does not carry over into the
        // caller's Graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        g2.drawImage(cachedImage, 0, 0, null);
        g2.dispose();
    }

    private BufferedImage paintLabels() {
        BufferedImage image = GraphicsUtil.createImage(getWidth(), getHeight());
        Graphics2D g = GraphicsUtil.prepare(image.createGraphics());
        g.setFont(getFont());
        FontMetrics metrics = g.getFontMetrics();
        for (int i = 0; i < REGIONS.length; i++) {
            Rectangle b = (Rectangle) regionBounds.get(REGIONS[i]);
            if (b == null) {
                continue;
            }
            // In compact mode only "+" fits.
            String text = compact ? "+" : "+ " + REGIONS[i].toUpperCase();
            boolean over = REGIONS[i].equals(region);
            g.setColor(over ? getForeground() : Color.GRAY);
            // Centres the text vertically: a height of 24 with ascent 12 and descent 3 gives a
            // baseline at (24 + 12 - 3) / 2 = 16.
            int y = (getHeight() + metrics.getAscent() - metrics.getDescent()) / 2;
            g.drawString(text, b.x + (b.width - metrics.stringWidth(text)) / 2, y);
            if (over) {
                // Underlines the hovered label 3 pixels below the baseline, inset 2 pixels from
                // each end of its region.
                g.drawLine(b.x + 2, y + 3, b.x + b.width - 2, y + 3);
            }
        }
        g.dispose();
        return image;
    }
}
