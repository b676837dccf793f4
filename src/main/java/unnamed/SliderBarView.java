/*
 * Draws elapsed time as a horizontal gradient bar whose colors change as progress passes two
 * thresholds, and lets the mouse move those thresholds. BarMotionListener passes the cursor x to
 * setHover, and BarClickListener calls commitPosition, which moves the handle nearer the cursor
 * and writes it to the TimerModel. setTime and setDuration store the values that paintComponent
 * turns into a fraction. Bar images are built per stripe count and color level and kept in
 * AppContext's cache. The bar height follows MetricsRegistry's "digits-h" value, and
 * onSettingChanged pushes later changes into it.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

/**
 * Displays the timer progress in a slider bar.
 */
public final class SliderBarView extends TimerView implements TimerListener {

    /**
     * Prints at most one decimal: 12.34 becomes "12.3" and 50.0 becomes "50".
     */
    private DecimalFormat percentFormat = new DecimalFormat("0.#");
    /**
     * Whether the bar is drawn at full width without threshold levels.
     */
    private boolean showFull = false;
    private long currentTime;
    private long totalTime;
    /**
     * Number of division stripes, which is also part of the bar image cache key.
     */
    private long stripeCount = 1;
    private double barHeight;
    /**
     * Thresholds are fractions of the bar width, copied from the model at construction and written
     * back to it on click.
     */
    private double lowThreshold;
    private double highThreshold;
    /**
     * Set in setHover so that paint highlights the handle a click would move.
     */
    private boolean lowHandleNearer;
    private TimerModel model;
    /**
     * Shared by every instance, and read by both mouse listeners and by paintComponent.
     */
    static boolean interactive = true;
    /**
     * -1 means no cursor over the bar. BarClickListener sets it on exit, which hides the threshold
     * overlay.
     */
    int hoverX = -1; //mouse X coordinate

    public SliderBarView(TimerModel model) {
        this.model = model;
        this.lowThreshold = model.getLowThreshold();
        this.highThreshold = model.getHighThreshold();
        this.barHeight = MetricsRegistry.getInstance().getValue("digits-h");

        // Registering here keeps barHeight in step with later "digits-h" changes.
        MetricsRegistry.getInstance().addListener(this);

        this.addMouseListener(new BarClickListener(this));
        this.addMouseMotionListener(new BarMotionListener(this));
    }

    /**
     * Disables the interactivity of the mouse over the timer bar.
     */
    public static void disableMouse() {
        SliderBarView.interactive = false;
    }

    /**
     * Enables the interactivity of the mouse over the timer bar.
     */
    public static void enableMouse() {
        SliderBarView.interactive = true;
    }

    protected void setHover(int x) {
        this.hoverX = x;
        this.lowHandleNearer = isLowHandleCloser();
        this.repaint();
    }

    protected void commitPosition() {
        if (this.hoverX >= 0) {
            // Converts the cursor to a fraction of the width, then the int cast cuts it to three
            // decimals: hoverX 123 of 400 gives 0.3075, then 0.307.
            double position = this.hoverX / (double) this.getWidth();

            //Round to 3 decimal places.
            position = (double) ((int) (position * 1000)) / 1000;

            // Both the field and the model are updated, so painting uses the new value without
            // reading the model again.
            if (isLowHandleCloser()) {
                //Move the lower handle
                this.lowThreshold = position;
                this.model.setLowThreshold(position);
            } else {
                //Move the upper handle
                this.highThreshold = position;
                this.model.setHighThreshold(position);
            }
        }

        this.repaint();
    }

    /**
     * Returns true if the low threshold is closer than the high threshold is to the cursor position.
     *
     * @return whether the lower handle is the one to move
     */
    private boolean isLowHandleCloser() {
        // Outside the two thresholds, the handle on that side wins. Between them, the nearer one
        // wins and a tie goes to low. For example, with low 0.25, high 0.75 and cursor 0.5, both
        // gaps are 0.25, so low moves.
        double percent = this.hoverX / (double) this.getWidth();

        if (percent < this.lowThreshold) {
            return true;
        } else if (percent > this.highThreshold) {
            return false;
        }

        return percent - this.lowThreshold <= this.highThreshold - percent;
    }

    @Override
    public void onSettingChanged(String key, double value) {
        if (key.equals("digits-h")) {
            this.barHeight = value;
            this.repaint();
        }
    }

    @Override
    public void setActive(boolean active) {
        // While active, the bar fills the full width in the level-0 colors and ignores progress.
        this.showFull = active;
        this.repaint();
    }

    @Override
    public void reset() {
        //Do nothing
    }

    @Override
    public void setTime(int day, long hundredths, long offset) {
        // Only the offset is used here; day and hundredths are ignored.
        this.currentTime = offset;

        this.repaint();
    }

    @Override
    public void setDuration(long total) {
        this.totalTime = total;
        // A new stripe count changes the cache key, so the next paint fetches or builds a matching
        // image.
        this.stripeCount = TimeUtil.getDivisionCount(total);

        this.repaint();
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = GraphicsUtil.prepare(g);
        // The height is clamped to the view so the bar fits, and upperY then centers it
        // vertically.
        this.barHeight = Math.min(MetricsRegistry.getInstance().getValue("digits-h"), this.getHeight()); //keep the bar inside the view

        double upperY = (this.getHeight() - barHeight) / 2.0d;

        //Clear the background.
        g2.setColor(Color.BLACK);
        g2.fillRect(0, 0, getWidth(), getHeight());

        //Draw the bar background.
        g2.setColor(Palette.baseColor);
        g2.fill(new Rectangle2D.Double(0, (int) upperY, getWidth(), barHeight));

        // currentTime is in hundredths and is measured against totalTime * 100, which gives the
        // elapsed fraction.
        double percent = currentTime / (totalTime * 100.0d);
        int level = 0;

        // The level is 0 below lowThreshold, 1 between the thresholds and 2 above highThreshold.
        // For example, low 0.5, high 0.8 and fraction 0.6 give level 1.
        if (!this.showFull) {
            if (percent > this.highThreshold) {
                level = 2;
            } else if (percent > this.lowThreshold) {
                level = 1;
            }
        }

        BufferedImage barImage = this.getBarImage(level);

        // The full-width image is clipped to the elapsed fraction, so the visible length grows
        // with progress while the gradient and stripes stay in place.
        double clipWidth = this.getWidth() * (this.showFull ? 1 : percent);

        Shape originalClip = g2.getClip();

        g2.clipRect(0, (int) upperY, (int) clipWidth, (int) barHeight);

        //Draw progress bar.
        g2.drawImage(barImage, 0, (int) upperY, this.getWidth(), (int) barHeight, null);

        if (this.hoverX >= 0 && SliderBarView.interactive) {
            // Restoring the clip lets the overlay draw over the unfilled part of the bar too.
            g2.setClip(originalClip);

            //Draw lines for the thresholds.
            int y1 = (int) (upperY + 2);
            int y2 = (int) (upperY + this.barHeight - 4);

            //Temp x values for threshold input.
            double lowX = this.getWidth() * this.lowThreshold;
            double highX = this.getWidth() * this.highThreshold;

            //Set the stroke pattern for the line.
            Stroke originalStroke = g2.getStroke();
            float[] dash = {10.0f, 5.0f, 5.0f, 5.0f};
            BasicStroke dashedStroke = new BasicStroke(3.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);

            // The font grows with the bar but never drops below 12: a 240 px bar gives 20, and a
            // 96 px bar gives 12.
            int tempFontSize = (int) Math.max(this.barHeight / 12.0d, 12);
            Font tempFont = new Font(ThemeColors.fontName, Font.PLAIN, tempFontSize);

            //Draw threshold line for lower bound.
            if (this.lowHandleNearer) {
                // A wider white dashed line under the thin colored one outlines the handle a click
                // would move.
                g2.setStroke(dashedStroke);
                g2.setColor(Color.WHITE);
                g2.drawLine((int) lowX, y1, (int) lowX, y2);
            }

            BasicStroke lowStroke = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
            g2.setStroke(lowStroke);
            g2.setColor(Color.RED);
            g2.drawLine((int) lowX, y1, (int) lowX, y2);

            //Draw labels.
            GlyphVector[] lowLabels = this.createLabels(g2, tempFont, lowX);
            // Threshold labels hang below the top inset, while the cursor labels sit above the
            // bottom one.
            this.drawLabels(g2, lowLabels[0], lowLabels[1], (float) lowX, y1, false);

            //Draw threshold line for upper bound.
            BasicStroke highStroke;

            if (!this.lowHandleNearer) {
                highStroke = new BasicStroke(3.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0f);
                g2.setStroke(highStroke);
                g2.setColor(Color.WHITE);
                g2.drawLine((int) highX, y1, (int) highX, y2);
            }

            highStroke = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
            g2.setStroke(highStroke);
            g2.setColor(Color.YELLOW);
            g2.drawLine((int) highX, y1, (int) highX, y2);

            //Draw labels.
            GlyphVector[] highLabels = this.createLabels(g2, tempFont, highX);
            this.drawLabels(g2, highLabels[0], highLabels[1], (float) highX, y1, false);

            g2.setStroke(originalStroke);
            g2.setColor(Palette.alertRed);
            // The cursor line stops 10 px short of each end, where the tips of the triangle
            // markers sit.
            g2.drawLine(this.hoverX, y1 + 10, this.hoverX, y2 - 10);

            //Draw top triangle marker.
            Polygon markerTriangle = new Polygon();
            markerTriangle.addPoint(this.hoverX - 5, y1);
            markerTriangle.addPoint(this.hoverX + 5, y1);
            markerTriangle.addPoint(this.hoverX, y1 + 10);

            g2.draw(markerTriangle);

            //Draw bottom triangle marker
            markerTriangle = new Polygon();
            markerTriangle.addPoint(this.hoverX - 5, y2);
            markerTriangle.addPoint(this.hoverX + 5, y2);
            markerTriangle.addPoint(this.hoverX, y2 - 10);

            g2.draw(markerTriangle);
            g2.setColor(Color.WHITE);

            //Draw labels.
            GlyphVector[] labels = this.createLabels(g2, tempFont, this.hoverX);
            this.drawLabels(g2, labels[0], labels[1], this.hoverX, y2, true);
        }
    }

    private GlyphVector[] createLabels(Graphics2D g2, Font tempFont, double x) {
        // Converts x to a share of the width and scales totalTime by it. For example, x 200 of
        // width 400 with totalTime 90 gives 45 and "50%". The array holds the time label first,
        // then the percent label.
        int timeLabelValue = (int) ((x / this.getWidth()) * this.totalTime);
        double percentLabelValue = (x / this.getWidth()) * 100;

        //Time label.
        String timeLabel = TimeFormatter.format(timeLabelValue);
        GlyphVector labelDraw = tempFont.createGlyphVector(g2.getFontRenderContext(), timeLabel);

        //Percent label.
        GlyphVector percentLabelDraw = tempFont.createGlyphVector(g2.getFontRenderContext(), this.percentFormat.format(percentLabelValue) + "%");

        return new GlyphVector[]{labelDraw, percentLabelDraw};
    }

    /**
     * Draws the time and percent labels next to a marker line.
     *
     * @param showAbove    whether to show the labels above the given y position
     */
    private void drawLabels(Graphics2D g2, GlyphVector timeLabel, GlyphVector percentLabel, float xPos, float y, boolean showAbove) {
        Rectangle2D timeLabelBounds = timeLabel.getVisualBounds();

        double labelHeight = timeLabelBounds.getHeight();
        double labelWidth = timeLabelBounds.getWidth();

        float labelX = xPos + 15;

        //Indent the labels so they fit on the screen
        if (this.getWidth() - 2.0 * labelWidth < xPos) {
            labelX = (float) (xPos - 5 - labelWidth);
        }

        // Above: the time baseline is 5 px over y, and the percent sits one label height and 2 px
        // higher. Below: the percent comes first, and the time is one label height plus 5 px
        // lower.
        if (showAbove) {
            g2.drawGlyphVector(timeLabel, labelX, y - 5);
            g2.drawGlyphVector(percentLabel, labelX, (float) (y - 7 - labelHeight));
        } else {
            g2.drawGlyphVector(percentLabel, labelX, (float) (y + labelHeight));
            g2.drawGlyphVector(timeLabel, labelX, (float) (y + labelHeight + labelHeight + 5));
        }
    }

    /**
     * @param level the threshold level that selects the bar colors
     * @return the corresponding cached instance of the progress bar image based on the current level and size
     */
    private BufferedImage getBarImage(int level) {
        int width = this.getWidth();
        BufferedImage colorImage;
        int height = (int) this.barHeight;

        // Keeps the height at one pixel or more, so image creation always gets a positive height.
        if (height <= 0) {
            height = 1;
        }

        String imageID = "sb-horiz-" + this.stripeCount + "-" + level;
        colorImage = AppContext.getInstance().getCachedImage(imageID, width, height);

        if (colorImage == null) {
            GradientPaint barColor;
            colorImage = GraphicsUtil.createImage(width, height);

            Graphics2D g2 = colorImage.createGraphics();

            //Apply the shared rendering settings.
            GraphicsUtil.applyRenderingHints(g2);

            // The gradient ends lie 1.5 or 2 bar heights down, so inside the bar the color only
            // gets part of the way to the second color.
            if (level == 2) {
                barColor = new GradientPaint(
                        0, 0, (this.dimmed ? ThemeColors.darkGrey : Palette.brightGreen),
                        0, (float) (2.0d * height), (
                        this.dimmed ? new Color(100, 100, 100) : new Color(255, 0, 0)));
            } else if (level == 1) {
                barColor = new GradientPaint(
                        0, 0, (this.dimmed ? ThemeColors.mediumGrey : Color.YELLOW),
                        0, (float) (1.5d * height), (
                        this.dimmed ? new Color(100, 100, 100) : new Color(0, 255, 0)));
            } else {
                barColor = new GradientPaint(
                        0, 0, (this.dimmed ? ThemeColors.lightGrey : Color.RED),
                        0, (float) (1.5d * height), (
                        this.dimmed ? new Color(100, 100, 100) : new Color(255, 255, 0)));
            }

            g2.setPaint(barColor);
            g2.fill(new Rectangle2D.Double(0, 0, width, height));
            // The stripes use 30% black, so they darken the gradient beneath them.
            g2.setPaint(new Color(0.0f, 0.0f, 0.0f, 0.3f)); //div stripes

            // x1 equals x2, so each stripe is a vertical line at i/stripeCount of the width: 4
            // stripes on 400 px fall at 0, 100, 200 and 300.
            for (int i = 0; i < this.stripeCount; i++) {
                double x1 = width * ((double) i / this.stripeCount);
                double x2 = width * ((double) i / this.stripeCount);
                g2.draw(new Line2D.Double(x1, 0, x2, this.barHeight));
            }

            // The image is cached before the graphics are disposed, and later paints with the same
            // key and size reuse it.
            AppContext.getInstance().cacheImage(imageID, width, height, colorImage);
            g2.dispose();
        }

        return colorImage;
    }
}
