/*
 * A glass pane that draws a hover hint, pulse rings around registered buttons, an optional text
 * watermark and, when unregistered, a rotating banner. startTimers starts a 250 ms poll that calls
 * pollMouse, which waits for the pointer to rest over a hinted component, computes the connector
 * and box geometry, and starts the fade timer. stepFade advances fadeTicks, and paintComponent
 * uses those ticks to reveal the parts in stages. startPulse runs one 15-tick ring expansion
 * through stepPulse. startTimers must run before startPulse, stepFade or pollMouse, because they
 * use the timers it creates.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Custom glass pane that provides a button hover hint overlay.
 * It is a mouse poller and timer for hover fade.
 */
public final class CountdownGlassPane extends JComponent {

    /**
     * Both maps are keyed by the hinted component, and the key set of hintTitles is the set of
     * hover targets scanned in pollMouse.
     */
    private Map hintTitles = new HashMap();
    private Map hintTexts = new HashMap();

    // static so that other components can suppress the hints
    private static boolean suppressed = false;

    /**
     * Poll, fade and pulse timers are created in startTimers. The banner timer is created by the
     * constructor, and only when unregistered.
     */
    private Timer pollTimer;
    private Timer fadeTimer;
    private Timer pulseTimer;
    private Timer bannerTimer;

    /**
     * Screen position seen on the previous poll, compared against the current one to detect
     * movement.
     */
    private Point lastMouse = new Point(0, 0);
    /**
     * Counts consecutive polls without movement. Above 16, which is 17 polls or about 4.25 s at
     * 250 ms, an open hint is hidden.
     */
    private int idleTicks;
    private boolean pulsing;
    /**
     * pulsing controls painting, while pulseActive keeps startPulse from restarting a pulse that
     * is still running.
     */
    private boolean pulseActive;
    private boolean hintShown;
    /**
     * Runs from 0 to 20, and fadeAlpha is fadeTicks / 20, so it goes from 0.0 to 1.0 in steps of
     * 0.05.
     */
    private int fadeTicks;
    private float fadeAlpha;
    private int pulseTicks;
    private String hintTitle;
    private String hintBody;
    /**
     * Anchor, elbow and tip are the three vertices, in pane coordinates, of the polyline from the
     * component edge out to the hint box.
     */
    private Point anchorPoint;
    private Point elbowPoint;
    private Point tipPoint;
    /**
     * True when there is more room to the right of the component than to its left, and the box is
     * then placed to the right of the tip.
     */
    private boolean hintOnLeft;
    private Point lineStart;
    private Point lineEnd;
    private Rectangle hintBounds;
    private boolean mouseMoved;
    private List pulseTargets = new ArrayList();
    private boolean overlayEnabled = false;
    /**
     * Built once, on the first paint with the overlay on, and reused afterwards.
     */
    private Shape watermarkOutline;

    /**
     * Cycles 0 to 7 through advanceBanner, and only values 0 to 2 paint any banner text.
     */
    private int bannerIndex;

    /**
     * CTOR. Starts the banner timer when not licensed.
     */
    public CountdownGlassPane() {
        // Registration is checked once here, so a pane created while unregistered keeps its banner
        // timer.
        if (!LicenseManager.getInstance().isRegistered()) {
            // show promotion banner for unreg.
            bannerTimer = new Timer(30000, new BannerTickListener(this));
            bannerTimer.start();
        }
    }

    /**
     * Sets the overlay enabled.
     *
     * @param enable true to paint the watermark overlay
     */
    public final void setOverlayEnabled(final boolean enable) {
        // Repaints only when the value actually changes.
        if (overlayEnabled != enable) {
            overlayEnabled = enable;
            repaint();
        }
    }

    /**
     * Allows another component to set hint suppression.
     *
     * @param yes true to suppress hints
     */
    public static void setSuppressed(final boolean yes) {
        // Static, so it affects every instance. It is only checked before a new hint opens and
        // does not close a hint already shown.
        suppressed = yes;
    }

    @Override
    protected final void paintComponent(final Graphics g) {
        final boolean licensed = LicenseManager.getInstance().isRegistered();
        // Nothing to draw when no hint, pulse or overlay is active and the product is registered,
        // so painting is skipped.
        if (!hintShown && !pulsing && !overlayEnabled && licensed) {
            return;
        }
        final Graphics2D g2d = GraphicsUtil.prepare(g);

        if (hintShown) {
            // Staged reveal on fade ticks: the background from tick 2, the title from tick 7, the
            // body from tick 10. The connector is drawn on every tick.
            if (fadeTicks >= 2) {
                // hint background
                g2d.setColor(new Color(0, 0, 0, (220)));
                g2d.fillRect(hintBounds.x, hintBounds.y, hintBounds.width,
                        hintBounds.height);

                //.. draw fading dashed edge line in the hint canvas

                float edgeAlpha = fadeAlpha * 1.5f;
                if (edgeAlpha > 1) {
                    edgeAlpha = 1;
                }

                g2d.setColor(new Color(1f, 1f, 1f, edgeAlpha));
                final Stroke oldStroke = g2d.getStroke();
                final float[] dashPattern = {2, 2, 2, 2};
                final Stroke dashStroke = new BasicStroke(1.1f, BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_MITER, 10.0f, dashPattern, 0.0f);
                g2d.setStroke(dashStroke);

                // edgeWidth is width * (1 - edgeAlpha^0.3). At edgeAlpha 0.15 that is about 150 *
                // 0.43 = 65, and at 1 it is 0, so the dashed line sweeps out to the box edge
                // farthest from the tip.
                final int edgeWidth = (int) (hintBounds.width
                        * (1 - Math.pow(edgeAlpha, 0.3)));
                int edgeX;
                if (hintOnLeft) {
                    edgeX = hintBounds.x
                            + hintBounds.width - edgeWidth;
                } else {
                    edgeX = hintBounds.x + edgeWidth;
                }
                g2d.drawLine(edgeX, hintBounds.y, edgeX,
                        hintBounds.y
                        + hintBounds.height);
                g2d.setStroke(oldStroke);
            }
            g2d.setColor(Color.WHITE);
            final Stroke oldStroke = g2d.getStroke();
            final float[] dashPattern = {2, 2, 2, 2};
            final Stroke dashStroke = new BasicStroke(1.1f, BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER, 10, dashPattern, 0.0f);
            g2d.setStroke(dashStroke);
            g2d.drawPolyline(new int[]{anchorPoint.x,
                elbowPoint.x, tipPoint.x},
                    new int[]{anchorPoint.y,
                elbowPoint.y, tipPoint.y}, 3);

            // Vertical line at the tip's x, marking the box edge where the connector meets it.
            g2d.setColor(Color.WHITE);
            g2d.drawLine(lineStart.x,
                    lineStart.y, lineEnd.x,
                    lineEnd.y);
            g2d.setStroke(oldStroke);

            //.. draw title
            if (fadeTicks >= 7) {
                // At tick 7 this is 0.35 * 2 - 0.3 = 0.4, and it reaches full opacity at fadeAlpha
                // 0.65, which is tick 13.
                float titleFade = fadeAlpha * 2 - .3f;
                if (titleFade > 1) {
                    titleFade = 1;
                }
                g2d.setFont(new Font("Arial", Font.BOLD, 13));
                g2d.setColor(new Color(1f, 1f, 1f, titleFade));
                g2d.drawString(hintTitle,
                        hintBounds.x + 5,
                        hintBounds.y + 14);
            }

            //.. draw sub hint text
            if (fadeTicks >= 10) {
                // At tick 10 this is 0.5 * 2 - 0.5 = 0.5, and it reaches full opacity at tick 15.
                float hintFade = fadeAlpha * 2 - .5f;
                if (hintFade > 1) {
                    hintFade = 1;
                }
                g2d.setFont(new Font("Arial", Font.ITALIC, 12));
                g2d.setColor(new Color(0f, 1f, 0f, hintFade));
                // Starts 5 px inside the box and wraps at 145 px, keeping the text within the 150
                // px box width.
                drawWrappedText(g2d, hintBody,
                        hintBounds.x + 5,
                        hintBounds.y + 28, 145);
            }
        }

        if (pulsing) {
            paintPulses(g2d);
        }

        if (overlayEnabled) {
            // Building here gives the glyph outline the paint Graphics2D's font render context.
            if (watermarkOutline == null) {
                buildWatermark(g2d);
            }

            g2d.setColor(new Color(1f, 1f, 1f, 0.8f));
            g2d.fill(watermarkOutline);
            g2d.fill(watermarkOutlineLower);
        }

        if (!licensed) {
            // With 30 s banner ticks, index 0 and 1 show banner1 for 60 s, index 2 shows banner2
            // for 30 s, and 3 to 7 show nothing for 150 s, a 4-minute cycle that opens on banner1.
            if (bannerIndex <= 2) {
                final String banner1 = GlassPaneMessages.getMessage("CustomGlassPane.Banner1");
                final String banner2 = GlassPaneMessages.getMessage("CustomGlassPane.Banner2");
                g2d.setFont(new Font("Arial", Font.PLAIN, 13));
                g2d.setColor(new Color(1f, 1f, 1f, 1f));
                g2d.drawString(bannerIndex < 2 ? banner1 : banner2, 10, getHeight() - 11);
            }
        }
    }

    private void paintPulses(final Graphics2D g2d) {
        g2d.setColor(new Color(1f, 1f, 1f));
        for (final Iterator iter = pulseTargets.iterator();
                iter.hasNext();) {

            final AnimatedButton animatedButton = (AnimatedButton) iter.next();
            // Alpha is 1 - (pulseTicks % 15) / 15, fading from 1 at tick 0 to about 0.07 at tick
            // 14. Every target gets the same value.
            g2d.setColor(new Color(1f, 1f, 1f,
                    1 - .06666667f * (pulseTicks % 15)));

            if (animatedButton.isShowing()) {
                paintPulseRing(animatedButton, g2d);
            }

            // A linked button gets its own ring even when the primary button is not showing.
            final AnimatedButton linked = animatedButton.getLinkedButton();

            if (linked != null && linked.isShowing()) {
                paintPulseRing(linked, g2d);
            }
        }
    }

    private void paintPulseRing(final AnimatedButton animatedButton,
            final Graphics2D g2d) {

        final Point relPos = relativeLocation(animatedButton);
        // The diameter grows 2.5 px per tick, from 0 to 35 px, around a fixed center 8 px right
        // and 4 px below the button's top-left corner.
        final double ovalDiameter = 2.5 * (pulseTicks % 15);
        final double ovalX = relPos.x + 8 - ovalDiameter / 2;
        final double ovalY = relPos.y + 4 - ovalDiameter / 2;
        g2d.draw(new Arc2D.Double(ovalX, ovalY, ovalDiameter, ovalDiameter, 0,
                360, Arc2D.CHORD));
    }

    private void buildWatermark(final Graphics2D g2d) {
        final StringBuilder sb = new StringBuilder();
        // Repeats the message 7 times so that the single rotated line of 30 pt text is long enough
        // to cross the pane.
        for (int i = 0; i < 7; i++) {
            sb.append(GlassPaneMessages.getMessage("CustomGlassPane.RegUsersOnly"));
        }

        final Font font = new Font("Courier", Font.PLAIN, 30);
        final GlyphVector v = font.createGlyphVector(g2d.getFontRenderContext(), sb.toString());
        final AffineTransform at = AffineTransform.getTranslateInstance(10, 10);
        // 0.4712 radians is 27 degrees, applied after a 10 px translate, so the text runs
        // diagonally down to the right.
        at.rotate(0.47123889803846897);
        watermarkOutline = at.createTransformedShape(v.getOutline());

        // .. redraw lower
        at.translate(0, 500);
        watermarkOutlineLower = at.createTransformedShape(v.getOutline());
    }
    private Shape watermarkOutlineLower;

    protected final void advanceBanner() {
        bannerIndex++;
        // Wraps 0 to 7, eight 30 s steps per banner cycle.
        if (bannerIndex == 8) {
            bannerIndex = 0;
        }
        repaint();
    }

    @Override
    public final boolean contains(final int x, final int y) {
        return false;
    }

    /**
     * Null components are ignored, and a second call for the same component replaces its texts.
     * The linked peer inherits them only if it has no hint yet, so a hint set directly on the peer
     * wins in either call order.
     */
    public final void addHint(final JComponent c, final String name,
            final String subtitle) {

        if (c == null) {
            return;
        }

        hintTitles.put(c, name);
        hintTexts.put(c, subtitle);

        if (c instanceof AnimatedButton) {
            final AnimatedButton button = (AnimatedButton) c;
            final AnimatedButton peer = button.getLinkedButton();
            if (peer != null) {
                if (!hintTitles.containsKey(peer)) {
                    hintTitles.put(peer, name);
                    hintTexts.put(peer, subtitle);
                }

            }
        }
    }

    /**
     * Only the poll timer starts here. The fade and pulse timers are created stopped and are
     * started by pollMouse and startPulse.
     */
    public final void startTimers() {
        pollTimer = new Timer(250, new HintPollListener(this));
        pollTimer.start();
        fadeTimer = new Timer(50, new FadeTickListener(this));
        pulseTimer = new Timer(25, new PulseTickListener(this));
    }

    /**
     * A call while a pulse is still running is ignored rather than restarting it.
     */
    public final void startPulse() {
        if (pulseActive) {
            return;
        }
        pulseActive = true;
        pulsing = true;
        pulseTicks = 0;
        pulseTimer.start();
    }

    /**
     * Twenty ticks at 50 ms give a 1 s fade, after which the timer stops and the hint stays fully
     * drawn.
     */
    protected final void stepFade() {
        fadeTicks++;
        fadeAlpha = fadeTicks / 20f;
        repaint();
        if (fadeTicks == 20) {
            fadeTimer.stop();
        }
    }

    protected final void stepPulse() {
        pulseTicks++;
        repaint();
        // 15 ticks at 25 ms make one 375 ms expansion, after which the rings are cleared with a
        // final repaint.
        if (pulseActive && pulseTicks == 15) {
            pulseActive = false;
            pulsing = false;
            pulseTimer.stop();
            repaint();
        }
    }

    protected final void pollMouse() {
        final PointerInfo pointerInfo = MouseInfo.getPointerInfo();
        final Point loc = pointerInfo.getLocation();
        // Any movement hides the hint at once and returns without a hit test, so a hint can only
        // open once the pointer has stayed still for a whole poll.
        if (!lastMouse.equals(loc)) {
            lastMouse = loc;
            mouseMoved = true;

            // fast hide hint
            if (hintShown) {
                hintShown = false;
                fadeTimer.stop();
                repaint();
            }
            return;
        } else {
            // idle timer
            idleTicks++;
        }
        // mouseMoved is set only on the first still poll after a move, so the hit test runs once
        // per pause.
        if (mouseMoved) {
            idleTicks = 0;
            final int mX = loc.x;
            final int mY = loc.y;

            JComponent over = null;
            for (final Iterator iter = hintTitles.keySet().iterator();
                    iter.hasNext();) {

                final JComponent c = (JComponent) iter.next();

                boolean match = false;
                if (c.isShowing()) {
                    final Point componentLocation = c.getLocationOnScreen();
                    final int width = c.getWidth();
                    final int height = c.getHeight();
                    // A match needs x in (left, left + width] and y in (top, top + height), in
                    // screen coordinates.
                    match = mX > componentLocation.x && mX <= componentLocation.x + width && mY > componentLocation.y
                            && mY < componentLocation.y + height;
                }

                if (match) {
                    over = c;
                    // With overlapping components, the first match in HashMap iteration order
                    // wins.
                    break;
                }
            }
            if (over == null) {
                // mouse rests outside of all hint components
                if (hintShown) {
                    hideHint();
                }
                lastMouse = loc;
                mouseMoved = false;
                return;
            }
            // If activation or suppression blocks the hint here, it is not retried until the
            // pointer moves and rests again.
            if (!hintShown && 
                    InformationStore.getInstance().isActivated() && !suppressed) {
                hintShown = true;

                // calc anchor point
                final Point relPos = relativeLocation(over);
                final int spaceRight = getWidth()
                        - (relPos.x + over.getWidth());
                final int spaceBottom = getHeight()
                        - (relPos.y + over.getHeight());
                // For example, with an 800 px pane and a 40 px wide component at x = 100,
                // spaceRight is 660, which is greater than 100, so the hint goes to the right.
                hintOnLeft = spaceRight > relPos.x;
                final boolean hintOnTop = spaceBottom > relPos.y;

                // relPos is a new Point, so translating it in place alters no other state.
                anchorPoint = relPos;
                // The anchor sits 2 px outside the component's right or left edge, 3 px above
                // mid-height.
                if (hintOnLeft) {
                    anchorPoint.translate(
                            over.getWidth() + 2, over.getHeight() / 2 - 3);
                } else {
                    anchorPoint.translate(-2, over.getHeight() / 2 - 3);
                }

                // The tip drops 50 px when there is more room below, and rises 50 px otherwise.
                final int yOffset = hintOnTop ? 50 : -50;
                if (hintOnLeft) {
                    elbowPoint =
                            anchorPoint.getLocation();
                    elbowPoint.translate(15, 0);
                    tipPoint
                            = elbowPoint.getLocation();
                    tipPoint.translate(40, yOffset);
                    // Worked example with a component at (100, 100), 40 x 40: anchor (142, 117),
                    // elbow (157, 117), tip (197, 167), box (197, 127, 150, 80), vertically
                    // centered on the tip.
                    hintBounds = new Rectangle(
                            tipPoint.x,
                            tipPoint.y - 40, 150, 80);
                } else {
                    elbowPoint =
                            anchorPoint.getLocation();
                    elbowPoint.translate(-15, 0);
                    tipPoint
                            = elbowPoint.getLocation();
                    tipPoint.translate(-40, yOffset);
                    hintBounds = new Rectangle(
                            tipPoint.x
                            - 150, tipPoint.y - 40, 150,
                            80);
                }

                lineStart = new Point(
                        tipPoint.x,
                        tipPoint.y - 40);
                lineEnd = new Point(
                        tipPoint.x,
                        tipPoint.y + 40);

                hintTitle =
                        (String) hintTitles.get(over);
                hintBody =
                        (String) hintTexts.get(over);

                // fadeTicks is reset so the staged reveal in paintComponent starts over for each
                // new hint.
                fadeTimer.start();
                fadeTicks = 0;
                idleTicks = 0;
                repaint();
            }
        } else if (idleTicks > 16) {
            hideHint();
        }

        lastMouse = loc;
        mouseMoved = false;
    }

    private void hideHint() {
        hintShown = false;
        fadeTimer.stop();
        repaint();
    }

    /**
     * Converts a component's screen position into this pane's coordinates. getLocationOnScreen
     * throws if either component is not showing, which is why the callers check isShowing first.
     */
    private Point relativeLocation(final JComponent c) {
        final Point absComponent = c.getLocationOnScreen();
        final Point absRoot = getLocationOnScreen();
        final int relX = absComponent.x - absRoot.x;
        final int relY = absComponent.y - absRoot.y;
        return new Point(relX, relY);
    }

    /**
     * Greedy word wrap. Each word's width includes a trailing space, and a word that would reach
     * maxWidth starts a new line even if it is wider than the line itself.
     */
    private static void drawWrappedText(final Graphics g, final String s,
            final int x, final int y, final int maxWidth) {
        final FontMetrics fm = g.getFontMetrics();
        final int lineHeight = fm.getHeight();

        int curX = x;
        int curY = y;

        // Splitting on single spaces turns consecutive spaces into empty words, each of which
        // still advances by one space width.
        final String[] words = s.split(" ");

        for (final String word : words) {
            final int wordWidth = fm.stringWidth(
                    word + " ");
            if (curX + wordWidth >= x
                    + maxWidth) {
                curY += lineHeight;
                curX = x;
            }
            g.drawString(word, curX, curY);
            curX += wordWidth;
        }
    }

    /**
     * Adds a non-hint component that should be pulse enabled.
     *
     * @param animatedButton button to draw the pulse under
     */
    public final void addPulseTarget(final AnimatedButton animatedButton) {
        // Duplicates are kept and the list is never cleared, and every target pulses together on
        // each startPulse.
        pulseTargets.add(animatedButton);
    }
}
