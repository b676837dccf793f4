/*
 * Draws a clock as a field of one-second cells: 60 columns per row and one row per started minute
 * of the current hour, with numbered hour blocks along the top or left edge once past an hour.
 * When the day count is above zero it instead draws a grid of numbered day tiles, with the current
 * day filled in proportion to the elapsed day. Time updates derive hours, seconds in the hour and
 * row count, then repaint only the changed cells where they can. paintComponent recomputes the
 * layout fields and the static gap that getCellBounds reads, so cell bounds follow the last paint.
 * fitFont caches the label font per target area.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public final class ClockView extends TimerView implements ClockDisplay
{

    public static void warmUp()
    {
    }

    public static void release()
    {
    }

    private int     day;
    private int     topMargin;
    private int     leftMargin;
    private int     rowCount;
    private int     columnWidth;
    private int     rowHeight;
    private int     cachedWidth;
    private int     cachedHeight;
    /**
     * Pixel gap left of each second cell; static, so shared by every instance, and reset to 2 at
     * the start of each paint.
     */
    private static int      gap                   = 2;
    private BufferedImage      cellImage;
    private boolean       paused                = false;
    /**
     * Shown time in whole seconds; targetTime starts equal to it and is copied into it by
     * syncToTarget.
     */
    private long   currentTime           = 60L;
    private long   targetTime            = this.currentTime;
    /**
     * Hundredths within the current second; picks the colour of the current second's cell.
     */
    private long   remainderTicks        = 0L;
    private Font        numberFont;
    private int         hours;
    private int         secondsInHour;
    /**
     * Seconds value at the last repaint in day mode, used to throttle repaints.
     */
    private long   lastRepaintTime       = 0L;
    /**
     * Index of the first day tile whose label did not fit; labels from there on are skipped until
     * fitFont picks a new font.
     */
    private int         fitLimit              = Integer.MAX_VALUE;
    private int         gridCellWidth         = 0;
    private int         gridCellHeight        = 0;
    private int         gridOffsetX;
    private int         gridOffsetY;
    private int         cellGap;
    private int         fontWidth;
    private int         fontHeight;
    
    @Override
    public final void onTimeUpdate(final int day, final long tenths, final long hundredths)
    {
        final long lastTime = this.currentTime;
        // tenths holds tenths of a second, so this yields whole seconds; e.g. hundredths 12345
        // through setTime gives tenths 1234, currentTime 123, hours 0, secondsInHour 123, rowCount
        // 3 and remainderTicks 45.
        this.currentTime = tenths / 10L;
        this.day = day;
        this.hours = (int)(this.currentTime / 3600L);
        this.secondsInHour = (int)(this.currentTime - this.hours * 3600L);
        this.rowCount = (int)Math.ceil(this.secondsInHour / 60.0);
        this.remainderTicks = hundredths - this.currentTime * 100L;
        if (day > 0)
        {
            // repaint only once the progress bar would move by a pixel
            int cellWidth = this.gridCellWidth - this.cellGap;
            if (cellWidth == 0)
            {
                cellWidth = 1;
            }
            // One pixel of the current-day bar covers 86400 / width seconds; e.g. a 140 px bar
            // repaints every 617 s. Math.abs lets a backward jump repaint too.
            final int threshold = 86400 / cellWidth;
            if (Math.abs(this.currentTime - this.lastRepaintTime) >= threshold)
            {
                this.repaint();
                this.lastRepaintTime = this.currentTime;
            }
            return;
        }
        // Partial repaints are tried only within the same hour and off a minute boundary, where
        // row count and layout stay as they were.
        if (this.currentTime % 60L != 0L && lastTime / 3600L == this.hours)
        {
            // A step down by one second repaints the old and new current cells. Rows count minutes
            // within the hour, hence % 60; e.g. 125 to 124 repaints row 2, columns 5 and 4. A zero
            // cell width, as before any layout exists or with very narrow columns, falls back to a
            // full repaint.
            if (this.currentTime == lastTime - 1L)
            {
                final int lastRow = (int)(lastTime / 60L);
                final Rectangle cellBounds = this.getCellBounds(lastRow % 60, (int)(lastTime - lastRow * 60));
                if (cellBounds.width == 0)
                {
                    this.repaint();
                    return;
                }
                this.repaint(cellBounds);
                final int row = (int)this.currentTime / 60;
                final int column = (int)this.currentTime - row * 60;
                this.repaint(this.getCellBounds(row % 60, column));
                return;
            }
            else if (this.currentTime == lastTime)
            {
                // Same second: only the current cell changes colour with remainderTicks.
                final int row = (int)this.currentTime / 60;
                final int column = (int)this.currentTime - row * 60;
                this.repaint(this.getCellBounds(row % 60, column));
                return;
            }
        }
        // Any other change, including a step forward, repaints the whole view.
        this.repaint();
    }
    
    @Override
    public void setTime(final int day, final long hundredths, final long offset)
    {
        // Passes hundredths / 10 as the tenths argument, so onTimeUpdate sees the same time in
        // both units.
        this.onTimeUpdate(day, hundredths / 10L, hundredths);
    }
    
    @Override
    public void setDuration(final long seconds)
    {
        this.setTargetTime(seconds);
    }
    
    @Override
    public final void setTargetTime(final long targetTime)
    {
        this.targetTime = targetTime;
        this.repaint();
    }
    
    @Override
    public final void syncToTarget()
    {
        // Adopts the target as the shown time and recomputes the same derived fields as
        // onTimeUpdate; day and remainderTicks keep their values.
        this.currentTime = this.targetTime;
        this.hours = (int)(this.currentTime / 3600L);
        this.secondsInHour = (int)(this.currentTime - this.hours * 3600L);
        this.rowCount = (int)Math.ceil(this.secondsInHour / 60.0);
        this.repaint();
    }
    
    @Override
    public final void setPaused(final boolean paused)
    {
        this.paused = paused;
        this.repaint();
    }
    
    @Override
    public final void paintComponent(final Graphics graphics)
    {
        // Reset each paint because narrow layouts lower it below.
        ClockView.gap = 2;
        int height = this.getHeight();
        int width = this.getWidth();
        // Past one hour, 10% of the longer side is kept for the hour blocks; getCellBounds adds
        // the matching offset when hours is above zero.
        if (this.currentTime > 3600L)
        {
            if (height > width)
            {
                height = (int)(height * 0.9);
            }
            else
            {
                width = (int)(width * 0.9);
            }
        }
        // Columns get the truncated width / 60 and the leftover becomes leftMargin; e.g. width 500
        // gives columnWidth 8 and leftMargin (500 - 480) / 2 = 10.
        final double exactColumnWidth = width / 60.0;
        this.columnWidth = (int)exactColumnWidth;
        this.leftMargin = ((int)(exactColumnWidth * 60.0) - 60 * this.columnWidth) / 2;
        if (this.rowCount > 0)
        {
            // Rows share the height, capped at eight column widths; with no rows the height is 1.
            this.rowHeight = height / this.rowCount;
        }
        else
        {
            this.rowHeight = 1;
        }
        if (this.rowHeight > 8 * this.columnWidth)
        {
            this.rowHeight = 8 * this.columnWidth;
        }
        // Centres the rows vertically.
        this.topMargin = (height - this.rowCount * this.rowHeight) / 2;
        // Columns under 4 px get a 1 px gap; a width under 60 px gives columnWidth 0, which
        // becomes 1 with no gap.
        if (this.columnWidth < 4)
        {
            ClockView.gap = 1;
        }
        if (this.columnWidth <= 0)
        {
            this.columnWidth = 1;
            ClockView.gap = 0;
        }
        final Rectangle clipBounds = graphics.getClipBounds();
        graphics.setColor(Color.BLACK);
        // Only the clip area is cleared, matching the partial repaints from onTimeUpdate.
        graphics.fillRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
        if (this.day == 0)
        {
            if (this.currentTime > 3600L)
            {
                // one numbered block per full hour along the top or left edge
                final Graphics2D graphics2D = (Graphics2D)graphics;
                if (this.hours != 0)
                {
                    // Up to 12 blocks per band, so more than 12 hours take a second band.
                    int bands = 1;
                    if (this.hours > 12)
                    {
                        bands = 2;
                    }
                    boolean vertical = false;
                    if (this.getHeight() > this.getWidth())
                    {
                        vertical = true;
                    }
                    int position = 0;
                    int band = 0;
                    int blockWidth;
                    int blockHeight;
                    int blockGap;
                    // In portrait the blocks run across the top sharing the 60 columns' width, and
                    // bands stack downward within 10% of the height; in landscape they run down
                    // the left side within 10% of the width. Either way blockGap is a tenth of the
                    // block height.
                    if (vertical)
                    {
                        blockWidth = this.columnWidth * 60 / Math.min(12, this.hours);
                        blockHeight = (int)(this.getHeight() * 0.1 / bands);
                        blockGap = blockHeight / 10;
                    }
                    else
                    {
                        blockWidth = (int)(this.getWidth() * 0.1 / bands);
                        blockHeight = this.getHeight() / Math.min(12, this.hours);
                        blockGap = blockHeight / 10;
                    }
                    this.fitFont(graphics2D, blockWidth, blockHeight - 2);
                    for (int i = 0; i < this.hours; ++i)
                    {
                        int x;
                        int y;
                        if (vertical)
                        {
                            x = this.leftMargin + ClockView.gap + position * blockWidth;
                            y = band * blockHeight;
                        }
                        else
                        {
                            x = band * blockWidth;
                            y = position * blockHeight;
                        }
                        graphics.setColor(Palette.deepGreen);
                        graphics.fillRect(x, y, blockWidth - blockGap, blockHeight - blockGap);
                        graphics.setColor(Palette.mediumGreen);
                        final GlyphVector glyphVector = this.numberFont.createGlyphVector(graphics2D.getFontRenderContext(), String.valueOf(i + 1));
                        final Rectangle2D visualBounds = glyphVector.getVisualBounds();
                        // Centres the number in the block minus its gap, nudged 2 px up and left;
                        // the y coordinate is the baseline, hence the added text height.
                        graphics2D.drawGlyphVector(glyphVector, x + (float)((blockWidth - blockGap - visualBounds.getWidth()) / 2.0) - 2.0f, (float)(y + (float)((blockHeight - blockGap - visualBounds.getHeight()) / 2.0) + visualBounds.getHeight() - 2.0));
                        // After 12 blocks, continue at the start of the next band.
                        if (++position == 12)
                        {
                            position = 0;
                            ++band;
                        }
                    }
                }
            }
            for (int row = 0; row < this.rowCount; ++row)
            {
                final int rowStart = row * 60;
                for (int column = 0; column < 60; ++column)
                {
                    final int second = rowStart + column;
                    final Rectangle cellBounds = this.getCellBounds(row, column);
                    // Cells outside the clip are skipped; zero-width cells never intersect, so
                    // they are always drawn.
                    if (clipBounds.intersects(cellBounds) || cellBounds.width == 0)
                    {
                        // While paused every cell is red.
                        if (this.paused)
                        {
                            graphics.setColor(Palette.alertRed);
                        }
                        else if (second < this.secondsInHour)
                        {
                            // Elapsed seconds: the cached bevelled image when wider than 1 px, a
                            // plain fill at 1 px, and 1 px stripes alternating by column when the
                            // cell has no width.
                            if (cellBounds.width > 1)
                            {
                                graphics.drawImage(this.getCellImage(cellBounds.width, cellBounds.height), cellBounds.x, cellBounds.y, null);
                                continue;
                            }
                            else if (cellBounds.width == 1)
                            {
                                graphics.setColor(Palette.mediumGreen);
                            }
                            else
                            {
                                graphics.setColor((column % 2 == 0) ? Palette.deepGreen : Palette.brightGreen);
                                graphics.fillRect(cellBounds.x, cellBounds.y, 1, cellBounds.height);
                                continue;
                            }
                        }
                        else if (second == this.secondsInHour)
                        {
                            // The current second's cell takes its colour from remainderTicks and
                            // is inset by 1 px on the top and left.
                            graphics.setColor(Palette.colorAt(this.remainderTicks));
                            graphics.fillRect(cellBounds.x + 1, cellBounds.y + 1, cellBounds.width - 1, cellBounds.height - 1);
                            continue;
                        }
                        else
                        {
                            graphics.setColor(Palette.baseColor);
                        }
                        // Zero-width cells still get a 1 px column.
                        if (cellBounds.width == 0)
                        {
                            graphics.fillRect(cellBounds.x, cellBounds.y, 1, cellBounds.height);
                        }
                        else
                        {
                            graphics.fillRect(cellBounds.x, cellBounds.y, cellBounds.width, cellBounds.height);
                        }
                    }
                }
            }
            // In day mode no second cells are drawn; the day grid replaces them.
            return;
        }
        this.paintGrid(graphics);
    }
    
    // cached image of an elapsed second cell, rebuilt when the cell size changes
    private BufferedImage getCellImage(final int width, final int height)
    {
        // One image is kept, keyed by size; e.g. a 10 x 20 cell gets a 9 x 19 medium green
        // rectangle at (1,1) and a 5 x 15 bright green one at (3,3). Both sizes are clamped to at
        // least 1.
        if (this.cellImage == null || this.cachedWidth != width || this.cachedHeight != height)
        {
            final BufferedImage image = GraphicsUtil.createImage(width, height);
            final Graphics2D g = image.createGraphics();
            g.setColor(Palette.mediumGreen);
            int outerWidth = width - 1;
            int outerHeight = height - 1;
            if (outerWidth <= 0)
            {
                outerWidth = 1;
            }
            if (outerHeight <= 0)
            {
                outerHeight = 1;
            }
            final Rectangle outer = new Rectangle(1, 1, outerWidth, outerHeight);
            g.fillRect(outer.x, outer.y, outer.width, outer.height);
            g.setColor(Palette.brightGreen);
            int innerWidth = outer.width - 4;
            int innerHeight = outer.height - 4;
            if (innerWidth <= 0)
            {
                innerWidth = 1;
            }
            if (innerHeight <= 0)
            {
                innerHeight = 1;
            }
            g.fillRect(outer.x + 2, outer.y + 2, innerWidth, innerHeight);
            this.cellImage = image;
            g.dispose();
            this.cachedWidth = width;
            this.cachedHeight = height;
        }
        return this.cellImage;
    }
    
    /**
     * Uses the layout fields from the last paintComponent; e.g. columnWidth 8, gap 2, leftMargin
     * 10 and column 5 give x 52 and width 6, plus the 10% offset that makes room for the hour
     * blocks when hours is above zero.
     */
    private Rectangle getCellBounds(final int row, final int column)
    {
        final boolean vertical = this.getHeight() > this.getWidth();
        final int xOffset = this.hours > 0 && !vertical ? ((int)(this.getWidth() * 0.1)) : 0;
        final int yOffset = this.hours > 0 && vertical ? ((int)(this.getHeight() * 0.1)) : 0;
        return new Rectangle(xOffset + this.leftMargin + ClockView.gap + column * this.columnWidth, yOffset + this.topMargin + this.rowHeight * row, this.columnWidth - ClockView.gap, this.rowHeight);
    }
    
    /**
     * Lays out day + 1 tiles, the finished days and the current one, in a near-square grid: rows
     * is count / sqrt(count) truncated and columns covers the rest; e.g. day 4 gives 5 tiles, 2
     * rows and 3 columns. Portrait views swap rows and columns.
     */
    private void paintGrid(final Graphics graphics)
    {
        final Graphics2D graphics2D = (Graphics2D)graphics;
        final int count = 1 + this.day;
        final double sqrt = Math.sqrt(count);
        int rows = (int)(count / sqrt);
        int columns = (int)Math.ceil(1.0 * count / rows);
        if (this.getHeight() > this.getWidth())
        {
            final int swap = rows;
            rows = columns;
            columns = swap;
        }
        // Tile size divides the whole component; the gap is 30% of the smaller side, at least 1,
        // and the spare pixels plus half a gap centre the grid. onTimeUpdate reads these sizes for
        // its repaint throttle.
        this.gridCellWidth = this.getWidth() / columns;
        this.gridCellHeight = this.getHeight() / rows;
        this.cellGap = (int)(Math.min(this.gridCellWidth, this.gridCellHeight) * 0.3);
        if (this.cellGap <= 0)
        {
            this.cellGap = 1;
        }
        this.fitFont(graphics2D, this.gridCellWidth, this.gridCellHeight);
        int column = 0;
        int row = 0;
        final int spareWidth = Math.max(0, this.getWidth() - columns * this.gridCellWidth);
        final int spareHeight = Math.max(0, this.getHeight() - rows * this.gridCellHeight);
        this.gridOffsetX = spareWidth / 2 + this.cellGap / 2;
        this.gridOffsetY = spareHeight / 2 + this.cellGap / 2;
        for (int i = 0; i < count; ++i)
        {
            final int x = this.gridOffsetX + column * this.gridCellWidth;
            final int y = this.gridOffsetY + row * this.gridCellHeight;
            graphics.setColor(Palette.mediumGreen);
            if (i == this.day)
            {
                // current day: fill proportionally to the elapsed part of the day
                final double progress = this.currentTime / 86400.0;
                // Filled width is the elapsed share of 86400 s; the label brightness follows that
                // share but not below 10%.
                final int filled = (int)(progress * (this.gridCellWidth - this.cellGap));
                graphics.fillRect(x, y, filled, this.gridCellHeight - this.cellGap);
                graphics.setColor(Palette.baseColor);
                graphics.fillRect(x + filled, y, this.gridCellWidth - this.cellGap - filled, this.gridCellHeight - this.cellGap);
                graphics.setColor(Palette.scaleBrightness(Palette.brightGreen, Math.max(progress, 0.1)));
            }
            else
            {
                graphics.fillRect(x, y, this.gridCellWidth - this.cellGap, this.gridCellHeight - this.cellGap);
                graphics.setColor(Palette.brightGreen);
            }
            // Labels stop at the first tile whose label exceeds the tile; the limit stays set
            // across paints until fitFont picks a font for a new tile size.
            if (i < this.fitLimit)
            {
                final GlyphVector glyphVector = this.numberFont.createGlyphVector(graphics2D.getFontRenderContext(), String.valueOf(i + 1));
                final Rectangle2D visualBounds = glyphVector.getVisualBounds();
                final float offsetX = (float)((this.gridCellWidth - this.cellGap - visualBounds.getWidth()) / 2.0);
                final float offsetY = (float)((this.gridCellHeight - this.cellGap - visualBounds.getHeight()) / 2.0);
                if (visualBounds.getWidth() < this.gridCellWidth && visualBounds.getHeight() < this.gridCellHeight)
                {
                    graphics2D.drawGlyphVector(glyphVector, x + offsetX - 2.0f, (float)(y + offsetY + visualBounds.getHeight() - 2.0));
                }
                else
                {
                    this.fitLimit = i;
                }
            }
            if (++column == columns)
            {
                column = 0;
                ++row;
            }
        }
    }
    
    private void fitFont(final Graphics2D graphics2D, final int width, final int height)
    {
        if (this.numberFont != null && this.fontWidth == width && this.fontHeight == height)
        {
            return;
        }
        // largest bold font whose "9999" fits into 70% of the given area
        this.numberFont = null;
        // Searching downward makes the first match the largest; if nothing from 250 to 6 fits,
        // size 5 is used even if it overflows.
        for (int size = 250; size > 5; --size)
        {
            final Font font = new Font(Palette.fontName, Font.BOLD, size);
            final GlyphVector glyphVector = font.createGlyphVector(graphics2D.getFontRenderContext(), "9999");
            final Rectangle2D visualBounds = glyphVector.getVisualBounds();
            if (visualBounds.getWidth() + 2.0 < width * 0.7 && visualBounds.getHeight() < height * 0.7 - 1.0)
            {
                this.numberFont = font;
                break;
            }
        }
        if (this.numberFont == null)
        {
            this.numberFont = new Font(Palette.fontName, Font.BOLD, 5);
        }
        this.fontWidth = width;
        this.fontHeight = height;
        // A new font gives every label another chance.
        this.fitLimit = Integer.MAX_VALUE;
    }
    
}
