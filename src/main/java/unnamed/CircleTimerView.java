/*
 * Draws elapsed time as a filled pie inside a circle that black separator lines split into equal
 * wedges. setDuration fixes the total and the wedge count, setTime supplies the elapsed offset and
 * a timestamp, and both lead to a repaint. Where it can, repaintArc limits the dirty region to the
 * area around the pie's moving edge. paintComponent also keeps a small flash state from one call
 * to the next, so each repaint moves a highlighted wedge one step.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;

/**
 * Displays the timer progress within a circle.
 * When the timer interval changes to a new value, the circle is divided into
 * that number of arcs.
 */
public final class CircleTimerView extends TimerView {

    /**
     * The elapsed offset is divided by total * 100, so it counts hundredths of the unit total is
     * given in.
     */
    private long progress;
    private long total;
    private long interval;
    /**
     * Only the last two digits of this counter are read, and they decide when a flash starts.
     */
    private long timestamp;

    //Variables used while flashing
    private int flashFrames = 0;
    /**
     * While this is set, repaintArc repaints the whole component so the moving highlight wedge is
     * redrawn wherever it is.
     */
    private boolean flashing = false;
    private int flashCycles = 0;

    /**
     * Creates a new CircleTimerView.
     */
    public CircleTimerView() {
    }

    @Override
    public void reset() {
        this.flashing = false;
    }

    @Override
    public void setRunning(boolean running) {
        super.setRunning(running);

        // Asks for a full repaint, but repaintArc first checks the running flag, so a stopped view
        // is not repainted here.
        repaintArc(true);
    }

    @Override
    public void setTime(int day, long hundredths, long offset) {
        // 8640000 is the number of hundredths in a day (86400 s x 100), so the value keeps rising
        // across day boundaries.
        this.timestamp = 8640000L * day + hundredths;

        this.progress = offset;
        repaintArc(false);
    }

    @Override
    public void setDuration(long total) {
        this.total = total;
        this.interval = TimeUtil.getDivisionCount(total);

        repaint();
    }

    /**
     * Marks the arc as dirty and repaints that section.
     *
     * @param force if true, always repaints the whole component
     */
    private void repaintArc(boolean force) {
        if (!this.running) {
            return;
        }

        if (this.total < 60) {
            repaint();
        } else if (force || this.flashing) {
            repaint();
        } else {
            Dimension d = this.getSize();

            int diameter = Math.min(d.width, d.height);
            int radius = diameter / 2;

            int x = (d.width - diameter) / 2;
            int y = (d.height - diameter) / 2;

            int centerX = x + radius;
            int centerY = y + radius;

            double endX;
            double endY;

            //Recalculate the end point of the current timer.
            double angle = Math.toRadians(90 + 360 * (1.0 * this.progress / (total * 100)));

            // Adding 90 degrees and using sin for x and cos for y puts zero progress at the right
            // edge and a quarter at the top, matching the counter-clockwise pie. For example,
            // progress = total * 25 gives 180 degrees, so the end point is (centerX, centerY -
            // radius).
            endX = centerX + radius * Math.sin(angle);
            endY = centerY + radius * Math.cos(angle);

            int border = 8;

            // The dirty rectangle spans the center and the current end point, plus an 8 px border,
            // which covers the pie's leading edge.
            repaint(new Rectangle(
                    Math.min(centerX, (int) endX) - border,
                    Math.min(centerY, (int) endY) - border,
                    Math.abs((int) endX - centerX) + 2 * border,
                    Math.abs((int) endY - centerY) + 2 * border));
        }
    }

    @Override
    public void setActive(boolean active) {
        //Do nothing
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Dimension d = this.getSize();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Taking 20 px off the shorter side leaves a 10 px margin around the circle.
        int diameter = Math.min(d.width, d.height) - 20;

        int x = (d.width - diameter) / 2;
        int y = (d.height - diameter) / 2;

        int centerX = x + diameter / 2;
        int centerY = y + diameter / 2;

        int arcAngle = 360;

        if (this.interval > 1) {
            arcAngle = 360 / (int) this.interval;
        }

        //Clear the area to repaint.
        Rectangle r = g.getClipBounds();
        // Only the clip rectangle is cleared, which is exactly the area repaintArc asked to
        // redraw.
        g.setColor(Color.BLACK);
        g.fillRect(r.x, r.y, r.width, r.height);

        //Draw the elapsed part.
        g.setColor(this.dimmed ? ThemeColors.darkGrey : ThemeColors.primaryColor);

        double angleRatio = 360 * (1.0 * this.progress / (this.total * 100));
        Arc2D pie = new Arc2D.Double(x, y, diameter, diameter, 0, angleRatio, Arc2D.PIE);
        g2.fill(pie);

        // When the hundredths digits reach 2, once per second, a flash starts at the last wedge.
        if (this.timestamp % 100 == 2) {
            this.flashing = true;
            this.flashFrames = (int) this.interval;
        }

        // Each paint steps the flash back one wedge, and after interval paints the flash ends.
        this.flashFrames--;

        if (this.flashFrames <= 0) {
            this.flashFrames = (int) this.interval;
            this.flashCycles--;
            this.flashing = false;
        }

        // Lights a wedge only if progress has passed its outer boundary. With interval 4 and total
        // 60, flashFrames 3 needs progress over 100*3*15 = 4500, and then the wedge from 270 back
        // to 180 degrees is filled.
        if (this.flashing && 100 * this.flashFrames * (this.total / this.interval) < this.progress) {
            double startAngle = 360 * this.flashFrames / this.interval;
            double circleRatio = 360.0 / this.interval;

            g.setColor(this.dimmed ? ThemeColors.mediumGrey : ThemeColors.primaryLightColor);

            Arc2D wedge = new Arc2D.Double(x, y, diameter, diameter, startAngle, -circleRatio, Arc2D.PIE);
            g2.fill(wedge);
        }

        double angle = 0.0;

        g.setColor(Color.BLACK);

        // Separators start at 3 o'clock, where the pie starts, and step counter-clockwise by
        // arcAngle. Each one is a full diameter long, so it reaches past the circle's edge.
        for (int i = 0; i < this.interval; i++) {
            double separatorAngle = Math.toRadians(angle + 90);

            g2.drawLine(centerX, centerY,
                    centerX + (int) ((diameter) * Math.sin(separatorAngle)),
                    centerY + (int) ((diameter) * Math.cos(separatorAngle))
            );

            angle += arcAngle;
        }
    }
}
