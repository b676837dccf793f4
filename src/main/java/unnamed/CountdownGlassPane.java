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

    private Map labels = new HashMap();
    private Map subLabels = new HashMap();

    // static so that other components can suppress the hints
    private static boolean suppressed = false;

    private Timer pollTimer;
    private Timer fadeTimer;
    private Timer pulseTimer;
    private Timer idleTimer;

    private Point lastMouse = new Point(0, 0);
    private int idleTicks;
    private boolean pulsing;
    private boolean pulseActive;
    private boolean hintShown;
    private int fadeTicks;
    private float fadeAlpha;
    private int pulseTicks;
    private String hintTitle;
    private String hintBody;
    private Point anchorPoint;
    private Point elbowPoint;
    private Point tipPoint;
    private boolean hintOnLeft;
    private Point lineStart;
    private Point lineEnd;
    private Rectangle hintBounds;
    private boolean mouseMoved;
    private List pulseTargets = new ArrayList();
    private boolean overlayEnabled = false;
    private Shape watermarkOutline;

    private int bannerIndex;

    /**
     * CTOR. Starts the banner timer when not licensed.
     */
    public CountdownGlassPane() {
        if (!LicenseManager.getInstance().isRegistered()) {
            // show promotion banner for unreg.
            idleTimer = new Timer(30000, new BannerTickListener(this));
            idleTimer.start();
        }
    }

    /**
     * Sets the overlay enabled.
     *
     * @param enable true to paint the watermark overlay
     */
    public final void setOverlayEnabled(final boolean enable) {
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
        suppressed = yes;
    }

    @Override
    protected final void paintComponent(final Graphics g) {
        final boolean licensed = LicenseManager.getInstance().isRegistered();
        if (hintShown == false && pulsing == false && overlayEnabled == false && licensed) {
            return;
        }
        final Graphics2D g2d = GraphicsUtil.prepare(g);

        if (hintShown) {
            if (fadeTicks >= 2) {
                // hint background
                g2d.setColor(new Color(0, 0, 0, (220)));
                g2d.fillRect(hintBounds.x, hintBounds.y, hintBounds.width,
                        hintBounds.height);

                //.. draw fading dashed edge line in the hint canvas

                float idFade = fadeAlpha * 1.5f;
                if (idFade > 1) {
                    idFade = 1;
                }

                g2d.setColor(new Color(1f, 1f, 1f, idFade));
                final Stroke oldStroke = g2d.getStroke();
                final float[] dashPattern = {2, 2, 2, 2};
                final Stroke dashStroke = new BasicStroke(1.1f, BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_MITER, 10.0f, dashPattern, 0.0f);
                g2d.setStroke(dashStroke);

                final int edgeWidth = (int) (CountdownGlassPane.this.hintBounds.width
                        * (1 - Math.pow(idFade, 0.3)));
                int gateX;
                if (hintOnLeft) {
                    gateX = CountdownGlassPane.this.hintBounds.x
                            + CountdownGlassPane.this.hintBounds.width - edgeWidth;
                } else {
                    gateX = CountdownGlassPane.this.hintBounds.x + edgeWidth;
                }
                g2d.drawLine(gateX, CountdownGlassPane.this.hintBounds.y, gateX,
                        CountdownGlassPane.this.hintBounds.y
                        + CountdownGlassPane.this.hintBounds.height);
                g2d.setStroke(oldStroke);
            }
            g2d.setColor(Color.WHITE);
            final Stroke oldStroke = g2d.getStroke();
            final float[] dashPattern = {2, 2, 2, 2};
            final Stroke dashStroke = new BasicStroke(1.1f, BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER, 10, dashPattern, 0.0f);
            g2d.setStroke(dashStroke);
            g2d.drawPolyline(new int[]{CountdownGlassPane.this.anchorPoint.x,
                CountdownGlassPane.this.elbowPoint.x, CountdownGlassPane.this.tipPoint.x},
                    new int[]{CountdownGlassPane.this.anchorPoint.y,
                CountdownGlassPane.this.elbowPoint.y, CountdownGlassPane.this.tipPoint.y}, 3);

            g2d.setColor(Color.WHITE);
            g2d.drawLine(CountdownGlassPane.this.lineStart.x,
                    CountdownGlassPane.this.lineStart.y, CountdownGlassPane.this.lineEnd.x,
                    CountdownGlassPane.this.lineEnd.y);
            g2d.setStroke(oldStroke);

            //.. draw title
            if (fadeTicks >= 7) {
                float titleFade = fadeAlpha * 2 - .3f;
                if (titleFade > 1) {
                    titleFade = 1;
                }
                g2d.setFont(new Font("Arial", Font.BOLD, 13));
                g2d.setColor(new Color(1f, 1f, 1f, titleFade));
                g2d.drawString(CountdownGlassPane.this.hintTitle,
                        CountdownGlassPane.this.hintBounds.x + 5,
                        CountdownGlassPane.this.hintBounds.y + 14);
            }

            //.. draw sub hint text
            if (fadeTicks >= 10) {
                float hintFade = fadeAlpha * 2 - .5f;
                if (hintFade > 1) {
                    hintFade = 1;
                }
                g2d.setFont(new Font("Arial", Font.ITALIC, 12));
                g2d.setColor(new Color(0f, 1f, 0f, hintFade));
                drawWrappedText(g2d, CountdownGlassPane.this.hintBody,
                        CountdownGlassPane.this.hintBounds.x + 5,
                        CountdownGlassPane.this.hintBounds.y + 28, 145);
            }
        }

        if (pulsing) {
            paintPulses(g2d);
        }

        if (overlayEnabled) {
            if (watermarkOutline == null) {
                buildWatermark(g2d);
            }

            g2d.setColor(new Color(1, 1, 1, 0.8f));
            g2d.fill(watermarkOutline);
            g2d.fill(watermarkOutlineLower);
        }

        if (licensed == false) {
            if (bannerIndex <= 2) {
                final String banner1 = GlassPaneMessages.getMessage("CustomGlassPane.Banner1");
                final String banner2 = GlassPaneMessages.getMessage("CustomGlassPane.Banner2");
                g2d.setFont(new Font("Arial", Font.PLAIN, 13));
                final Color c = new Color(1f, 1f, 1f, 1f);
                g2d.setColor(c);
                g2d.drawString(bannerIndex < 2 ? banner1 : banner2, 10, getHeight() - 11);
            }
        }
    }

    private void paintPulses(final Graphics2D g2d) {
        g2d.setColor(new Color(1f, 1f, 1f));
        for (final Iterator iter = CountdownGlassPane.this.pulseTargets.iterator();
                iter.hasNext();) {

            final AnimatedButton animatedButton = (AnimatedButton) iter.next();
            g2d.setColor(new Color(1f, 1f, 1f,
                    1 - .06666667f * (pulseTicks % 15)));

            if (animatedButton.isShowing()) {
                paintPulseRing(animatedButton, g2d);
            }

            final AnimatedButton linked = animatedButton.getLinkedButton();

            if (linked != null && linked.isShowing()) {
                paintPulseRing(linked, g2d);
            }
        }
    }

    private void paintPulseRing(final AnimatedButton animatedButton,
            final Graphics2D g2d) {

        final Point relPos = relativeLocation(animatedButton);
        final double ovalDiameter = 2.5 * (pulseTicks % 15);
        final double ovalX = relPos.x + 8 - ovalDiameter / 2;
        final double ovalY = relPos.y + 4 - ovalDiameter / 2;
        g2d.draw(new Arc2D.Double(ovalX, ovalY, ovalDiameter, ovalDiameter, 0,
                360, Arc2D.CHORD));
    }

    private void buildWatermark(final Graphics2D g2d) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            sb.append(GlassPaneMessages.getMessage("CustomGlassPane.RegUsersOnly"));
        }

        final Font font = new Font("Courier", Font.PLAIN, 30);
        final GlyphVector v = font.createGlyphVector(g2d.getFontRenderContext(), sb.toString());
        final AffineTransform at = AffineTransform.getTranslateInstance(10, 10);
        at.rotate(0.47123889803846897);
        watermarkOutline = at.createTransformedShape(v.getOutline());

        // .. redraw lower
        at.translate(0, 500);
        watermarkOutlineLower = at.createTransformedShape(v.getOutline());
    }
    private Shape watermarkOutlineLower;

    protected final void advanceBanner() {
        bannerIndex++;
        if (bannerIndex == 8) {
            bannerIndex = 0;
        }
        repaint();
    }

    @Override
    public final boolean contains(final int x, final int y) {
        return false;
    }

    public final void addHint(final JComponent c, final String name,
            final String subtitle) {

        if (c == null) {
            return;
        }

        labels.put(c, name);
        subLabels.put(c, subtitle);

        if (c instanceof AnimatedButton) {
            final AnimatedButton button = (AnimatedButton) c;
            final AnimatedButton peer = button.getLinkedButton();
            if (peer != null) {
                if (!labels.containsKey(peer)) {
                    labels.put(peer, name);
                    subLabels.put(peer, subtitle);
                }

            }
        }
    }

    public final void startTimers() {
        pollTimer = new Timer(250, new HintPollListener(this));
        pollTimer.start();
        fadeTimer = new Timer(50, new FadeTickListener(this));
        pulseTimer = new Timer(25, new PulseTickListener(this));
    }

    public final void startPulse() {
        if (pulseActive) {
            return;
        }
        pulseActive = true;
        pulsing = true;
        pulseTicks = 0;
        pulseTimer.start();
    }

    protected final void stepFade() {
        fadeTicks++;
        fadeAlpha = (float) fadeTicks / 20f;
        repaint();
        if (fadeTicks == 20) {
            fadeTimer.stop();
        }
    }

    protected final void stepPulse() {
        pulseTicks++;
        repaint();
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
        if (mouseMoved) {
            idleTicks = 0;
            final int mX = loc.x;
            final int mY = loc.y;

            JComponent over = null;
            for (final Iterator iter = CountdownGlassPane.this.labels.keySet().iterator();
                    iter.hasNext();) {

                final JComponent component = (JComponent) iter.next();
                final JComponent c = component;

                boolean match = false;
                if (c.isShowing()) {
                    final Point loc2 = c.getLocationOnScreen();
                    final int width = c.getWidth();
                    final int height = c.getHeight();
                    match = mX > loc2.x && mX <= loc2.x + width && mY > loc2.y
                            && mY < loc2.y + height;
                }

                if (match) {
                    over = c;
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
            if (!hintShown && 
                    InformationStore.getInstance().isActivated() && !suppressed) {
                hintShown = true;
                final JComponent c = over;

                // calc anchor point
                final Point relPos = CountdownGlassPane.this.relativeLocation(c);
                final int spaceRight = CountdownGlassPane.this.getWidth()
                        - (relPos.x + c.getWidth());
                final int spaceBottom = CountdownGlassPane.this.getHeight()
                        - (relPos.y + c.getHeight());
                CountdownGlassPane.this.hintOnLeft = spaceRight > relPos.x;
                final boolean hintOnTop = spaceBottom > relPos.y;

                CountdownGlassPane.this.anchorPoint = relPos;
                if (CountdownGlassPane.this.hintOnLeft) {
                    CountdownGlassPane.this.anchorPoint.translate(
                            c.getWidth() + 2, c.getHeight() / 2 - 3);
                } else {
                    CountdownGlassPane.this.anchorPoint.translate(-2, c.getHeight() / 2 - 3);
                }

                final int yOffset = hintOnTop ? 50 : -50;
                if (CountdownGlassPane.this.hintOnLeft) {
                    CountdownGlassPane.this.elbowPoint =
                            CountdownGlassPane.this.anchorPoint.getLocation();
                    CountdownGlassPane.this.elbowPoint.translate(15, 0);
                    CountdownGlassPane.this.tipPoint
                            = CountdownGlassPane.this.elbowPoint.getLocation();
                    CountdownGlassPane.this.tipPoint.translate(40, yOffset);
                    CountdownGlassPane.this.hintBounds = new Rectangle(
                            CountdownGlassPane.this.tipPoint.x,
                            CountdownGlassPane.this.tipPoint.y - 40, 150, 80);
                } else {
                    CountdownGlassPane.this.elbowPoint =
                            CountdownGlassPane.this.anchorPoint.getLocation();
                    CountdownGlassPane.this.elbowPoint.translate(-15, 0);
                    CountdownGlassPane.this.tipPoint
                            = CountdownGlassPane.this.elbowPoint.getLocation();
                    CountdownGlassPane.this.tipPoint.translate(-40, yOffset);
                    CountdownGlassPane.this.hintBounds = new Rectangle(
                            CountdownGlassPane.this.tipPoint.x
                            - 150, CountdownGlassPane.this.tipPoint.y - 40, 150,
                            80);
                }

                CountdownGlassPane.this.lineStart = new Point(
                        CountdownGlassPane.this.tipPoint.x,
                        CountdownGlassPane.this.tipPoint.y - 40);
                CountdownGlassPane.this.lineEnd = new Point(
                        CountdownGlassPane.this.tipPoint.x,
                        CountdownGlassPane.this.tipPoint.y + 40);

                CountdownGlassPane.this.hintTitle =
                        (String) CountdownGlassPane.this.labels.get(c);
                CountdownGlassPane.this.hintBody =
                        (String) CountdownGlassPane.this.subLabels.get(c);

                CountdownGlassPane.this.fadeTimer.start();
                CountdownGlassPane.this.fadeTicks = 0;
                CountdownGlassPane.this.idleTicks = 0;
                CountdownGlassPane.this.repaint();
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

    private Point relativeLocation(final JComponent c) {
        final Point absComponent = c.getLocationOnScreen();
        final Point absRoot = getLocationOnScreen();
        final int relZX = absComponent.x - absRoot.x;
        final int relY = absComponent.y - absRoot.y;
        return new Point(relZX, relY);
    }

    private static void drawWrappedText(final Graphics g, final String s,
            final int x, final int y, final int maxWidth) {
        final FontMetrics fm = g.getFontMetrics();
        final int lineHeight = fm.getHeight();

        int curX = x;
        int curY = y;

        final String[] words = s.split(" ");

        for (final String element : words) {
            String word = element;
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
        pulseTargets.add(animatedButton);
    }
}
