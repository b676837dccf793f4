/*
 * A Swing button that paints itself only from prebuilt images: a plain icon or text, glowing
 * rollover and armed versions, six pulse frames, and alpha-faded copies of the plain image, picked
 * in paintComponent from the model state. duplicate() links a copy after this button, and most
 * setters walk forward from the called button through those sibling links so later copies stay in
 * step. Fading is time-based: fadeIn and fadeOut record a start time and level and hand the button
 * to FadeManager, and each stepFadeIn or stepFadeOut call then recomputes alpha from elapsed time
 * until it is clamped. Idle and activity notifications simply fade out and in, while activate,
 * update and deactivate drive the callbacks registered on the chain's root. Images must be rebuilt
 * whenever size, text, colour or alignment changes, and rebuildImages does nothing while the
 * button has zero size.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public final class AnimatedButton extends JButton implements AnimationTarget, IdleListener {
	private BoxBlurFilter outerBlur = new BoxBlurFilter(20);
	private BoxBlurFilter innerBlur = new BoxBlurFilter(7);
	private BufferedImage armedImage;
	private BufferedImage normalImage;
	private BufferedImage rolloverImage;
	/**
	 * Twenty alpha levels of normalImage, filled lazily by getFrame and emptied by rebuildImages.
	 */
	private BufferedImage[] cachedFrames = new BufferedImage[20];
	/**
	 * Six glow frames built by rebuildImages; frameIndex picks one while animating.
	 */
	private BufferedImage[] frames;
	private boolean animating = false;
	int frameIndex = 0;
	/**
	 * Either +1 or -1; advanceFrame flips it at the ends so the pulse bounces.
	 */
	int frameStep = 1;
	private IconType iconType = IconType.TEXT;
	private boolean textHighlighted;
	private double fadeInFactor = 1;
	private double fadeOutFactor = 1;
	private float fadeInRate;
	private float fadeOutRate;
	private Timer frameTimer;
	private Timer repeatTimer;
	private long fadeInStart;
	private long fadeOutStart;
	private float fadeStartLevel;
	private List animationCallbacks = new CopyOnWriteArrayList();
	/**
	 * The copy made by duplicate(); chained setters follow these links forward.
	 */
	private AnimatedButton sibling;
	/**
	 * Set only on a copy; activate and deactivate climb these links to reach the root.
	 */
	AnimatedButton parent;
	private boolean hideOnFadeOut;
	private long fadeDelay;
	/**
	 * Copied from fadeDelay when a fade-out starts; stepFadeOut does nothing until this much time
	 * has passed.
	 */
	private long minFadeTime;
	private String label = "";
	/**
	 * Coalesces repaint requests; set by requestRepaint and cleared at the start of
	 * paintComponent.
	 */
	private boolean repaintPending;
	boolean selected = false;
	/**
	 * When true, paintComponent draws the alpha-blended frame instead of the plain or pulse image.
	 */
	private boolean faded;
	/**
	 * The frame for the current alpha; cleared whenever alpha changes so getFrame recomputes it.
	 */
	private BufferedImage cachedImage;
	private float alpha = 1;
	private float targetAlpha = 1;
	private Object imageLock = new Object();
	/**
	 * Floor for fade-outs; fadeOut compares against it exactly, which works because stepFadeOut
	 * clamps alpha to this same value.
	 */
	private float minAlpha = 0.1F;
	/**
	 * Set by activate and cleared by the first update, so onFirstUpdate fires once per activation.
	 */
	private boolean running = false;
	private FontMetrics fontMetrics = null;

	public AnimatedButton() {
		init();
	}

	/**
	 * The factors must be stored before init, because init turns them into the per-millisecond
	 * fade rates.
	 */
	public AnimatedButton(double fadeInFactor, double fadeOutFactor) {
		this.fadeInFactor = fadeInFactor;
		this.fadeOutFactor = fadeOutFactor;
		init();
	}

	public AnimatedButton(String text) {
		super(text);
		init();
	}

	@Override
	public final void repaint() {
		// Every repaint, including those Swing issues itself, goes through Repainter instead of
		// the default RepaintManager path.
		Repainter.queueRepaint(this);
	}

	// Setters below apply to this button and every duplicate chained after it.
	public final void setFadeDelay(long delay) {
		AnimatedButton last = this;
		do {
			last.fadeDelay = delay;
			last = last.sibling;
		} while (last != null);
	}

	public final void setSelectedState(boolean selected) {
		AnimatedButton last = this;
		do {
			last.selected = selected;
			last = last.sibling;
		} while (last != null);
	}

	public final AnimatedButton duplicate() {
	 	// The setters below run while the copy has no sibling, so each affects the copy alone.
	 	AnimatedButton ab = new AnimatedButton(this.fadeInFactor, this.fadeOutFactor);
		ab.setText(this.getText());
		ab.setFont(this.getFont());
		ab.setMinimumSize(this.getMinimumSize());
		ab.setMaximumSize(this.getMaximumSize());
		ab.setBackground(this.getBackground());
		ab.setForeground(this.getForeground());
		ab.setHorizontalAlignment(this.getHorizontalAlignment());
		ab.setIconType(this.iconType);
		ab.setTextHighlighted(this.textHighlighted);
		ab.setFadeDelay(this.fadeDelay);
		ab.setButtonLabel(this.label);
		ab.setSelectedState(this.selected);
		// Links are set after copying; any earlier sibling of this button is replaced.
		this.sibling = ab;
		ab.parent = this;
		ab.addActionListener(new ButtonTickListener(ab));
		return ab;
	}

	public final void setButtonLabel(String label) {
		AnimatedButton last = this;
		do {
			last.label = label;
			last = last.sibling;
		} while (last != null);
	}

	public final String getButtonLabel() {
		return this.label;
	}

	public final AnimatedButton getLinkedButton() {
		// A copy returns the button it was made from; the original returns its copy, or null if
		// none.
		if (this.parent != null) {
			return parent;
		}
		return sibling;
	}

	public final void setHideOnFadeOut(boolean hide) {
		AnimatedButton last = this;
		do {
			last.hideOnFadeOut = hide;
			last = last.sibling;
		} while (last != null);
	}

	public final void setIconType(IconType newType) {
		AnimatedButton last = this;
		do {
			last.iconType = newType;
			last = last.sibling;
		} while (last != null);
	}

	public final void setTextHighlighted(boolean highlighted) {
		AnimatedButton last = this;
		do {
			last.textHighlighted = highlighted;
			last = last.sibling;
		} while (last != null);
	}

	@Override
	public final void setVisible(boolean visible) {
		AnimatedButton last = this;
		do {
			last.superSetVisible(visible);
			last = last.sibling;
		} while (last != null);
	}

	@Override
	public final void setEnabled(boolean enabled) {
		AnimatedButton last = this;
		do {
			last.superSetEnabled(enabled);
			last = last.sibling;
		} while (last != null);
	}

	/**
	 * Every button in the chain shares one frame delay; only the flag and timer change here,
	 * frameIndex keeps its value.
	 */
	public final void startAnimation(int delay) {
		AnimatedButton last = this;
		do {
			last.animating = true;
			last.frameTimer.setDelay(delay);
			last.frameTimer.start();
			last = last.sibling;
		} while (last != null);
	}

	public final void stopAnimation() {
		// frameIndex is not reset, so a restarted pulse resumes from the frame it stopped on.
		AnimatedButton last = this;
		do {
			last.animating = false;
			last.frameTimer.stop();
			last.requestRepaint();
			last = last.sibling;
		} while (last != null);
	}

	public final float getAlpha() {
		return this.alpha;
	}

	public final void fadeIn() {
		AnimatedButton last = this;
		do {
			// The walk stops at the first button already at its target, so later copies in the
			// chain are not faded in by this call.
			if (last.alpha >= last.targetAlpha) {
				break;
			}
			synchronized (last.imageLock) {
				// Dropping the cached frame makes the next paint rebuild it from the new alpha.
				last.cachedImage = null;
			}
			last.fadeInStart = System.currentTimeMillis();
			// stepFadeIn measures from this level, so a fade that starts half way keeps its speed
			// rather than its duration.
			last.fadeStartLevel = last.alpha;
			FadeManager.getInstance().activate(last);
			last = last.sibling;
		} while (last != null);
	}

	public final void fadeOut() {
		AnimatedButton last = this;
		do {
			// Exact comparison: a button already fully faded ends the walk here, as in fadeIn.
			if (last.alpha == last.minAlpha) {
				break;
			}
			synchronized (last.imageLock) {
				last.cachedImage = null;
			}
			last.minFadeTime = last.fadeDelay;
			last.fadeOutStart = System.currentTimeMillis();
			last.fadeStartLevel = last.alpha;
			FadeManager.getInstance().deactivate(last);
			last = last.sibling;
		} while (last != null);
	}

	/**
	 * Each call to fadeOut here walks the rest of the chain from that button, so later copies get
	 * faded once per earlier link as well.
	 */
	public final void setTargetAlpha(float target) {
		AnimatedButton last = this;
		do {
			last.targetAlpha = target;
			last.fadeOut();
			last = last.sibling;
		} while (last != null);
	}

	// Returns the normal image blended at the current alpha, cached per alpha step.
	private BufferedImage getFrame() {
		BufferedImage frame;
		synchronized (this.imageLock) {
			if (this.cachedImage == null) {
				// With 20 slots, alpha 0.37 gives index 7, and the image is drawn at level 7/20 =
				// 0.35, so alpha is rounded down to the nearest 0.05.
				int index = (int) (this.alpha * this.cachedFrames.length);
				frame = this.cachedFrames[index];
				if (frame == null) {
					BufferedImage cache = this.normalImage;
					float level = (float) index / this.cachedFrames.length;
					BufferedImage buffer = GraphicsUtil.createImage(cache.getWidth(), cache.getHeight());
					Graphics2D g2d = GraphicsUtil.prepare(buffer.createGraphics());
					g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, level));
					g2d.drawImage(cache, 0, 0, null);
					g2d.dispose();
					frame = buffer;
				}
				// The new or found image is kept both per level and as the current frame, so
				// repeated paints at one alpha reuse it.
				this.cachedFrames[index] = frame;
				this.cachedImage = frame;
			}
			frame = this.cachedImage;
		}
		return frame;
	}

	@Override
	public final void stepFadeIn() {
		long duration = System.currentTimeMillis() - this.fadeInStart;
		if (this.hideOnFadeOut) {
			setVisible(true);
		}
		if (this.alpha < this.targetAlpha) {
			// fadeInRate is per millisecond; with factor 1 it is about 0.00167, so going from 0.1
			// to 1.0 takes about 540 ms.
			this.alpha = (this.fadeStartLevel + duration * this.fadeInRate);
			this.cachedImage = null;
			if (this.alpha >= this.targetAlpha) {
				this.alpha = this.targetAlpha;
				// Reaching full opacity clears faded so paintComponent goes back to the plain
				// image; a lower target keeps the blended frame.
				this.faded = (this.targetAlpha != 1.0F);
				FadeManager.getInstance().scheduleRemoval(this);
			}
		}
		requestRepaint();
	}

	@Override
	public final void stepFadeOut() {
		long duration = System.currentTimeMillis() - this.fadeOutStart;
		if (duration < this.minFadeTime) {
			return;
		}
		// Elapsed time is counted from the end of the delay, so alpha starts dropping only after
		// fadeDelay.
		long delta = duration - this.fadeDelay;
		if (this.alpha > this.minAlpha) {
			// With factor 1, fadeOutRate is about 0.00083 per ms, so 1.0 down to 0.1 takes about
			// 1080 ms after the delay.
			this.alpha = (this.fadeStartLevel - delta * this.fadeOutRate);
			this.cachedImage = null;
			if (this.alpha < this.targetAlpha) {
				this.faded = true;
			}
			if (this.alpha <= this.minAlpha) {
				// Clamping to exactly minAlpha is what lets fadeOut's equality check recognise a
				// finished fade.
				this.alpha = this.minAlpha;
				FadeManager.getInstance().scheduleRemoval(this);
				if (this.hideOnFadeOut) {
					setVisible(false);
				}
			}
		}
		requestRepaint();
	}

	public final void onIdleStarted() {
		fadeOut();
	}

	public final void onActivityResumed() {
		fadeIn();
	}

	public final void addCallback(AnimationCallback callback) {
		this.animationCallbacks.add(callback);
	}

	protected final void activate() {
		// Activity is recorded once for this button and again for each parent climbed, and the
		// timer and callbacks always belong to the root of the chain.
		AnimatedButton root = this;

		AnimationManager.getInstance().recordActivity();
		while (root.parent != null) {
			root = root.parent;
			AnimationManager.getInstance().recordActivity();
		}

		root.running = true;
		// repeatTimer fires every 50 ms after an initial 700 ms delay, set in init.
		root.repeatTimer.start();
		for (AnimationCallback callback : (List<AnimationCallback>) root.animationCallbacks) {
			callback.onStart();
		}
	}

	protected final void deactivate() {
		// Works on the root, like activate, so any copy can end the root's animation.
		AnimatedButton root = this;

		while (root.parent != null) {
			root = root.parent;
		}

		root.repeatTimer.stop();
		// onStop fires only when running is false, which holds after update has run since the last
		// activate, or if activate never ran.
		if (root.running) return;
		for (AnimationCallback callback : (List<AnimationCallback>) root.animationCallbacks) {
			callback.onStop();
		}
	}

	protected final void update() {
		// Called on whichever button received it, not the root, so only that button's callbacks
		// and running flag are used.
		AnimationManager.getInstance().recordActivity();
		if (running) {
			for (AnimationCallback callback : (List<AnimationCallback>) animationCallbacks) {
				callback.onFirstUpdate();
			}
			running = false;
		}
		for (AnimationCallback callback : (List<AnimationCallback>) animationCallbacks) {
			callback.onUpdate();
		}
	}

	@Override
	public final void paint(Graphics g) {
		// Skips the border and child painting JComponent.paint would do; the button is drawn only
		// from its images.
		paintComponent(g);
	}

	@Override
	protected final void paintComponent(Graphics g) {
		// Cleared first so that repaint requests made during or after this paint are queued again.
		this.repaintPending = false;
		if (getModel() == null) {
			return;
		}
		// A null rollover image means rebuildImages has not yet run at a nonzero size, for example
		// when constructed before layout.
		if (this.rolloverImage == null) {
			rebuildImages();
		}
		g.setColor(Color.BLACK);

		final Rectangle clip = g.getClipBounds();
		g.fillRect(clip.x, clip.y, clip.width, clip.height);

		BufferedImage image;
		// Priority order: pressed, then hover, then faded, then pulse animation, then the plain
		// image.
		if (getModel().isArmed()) {
			image = this.armedImage;
		} else if (getModel().isRollover()) {
			image = this.rolloverImage;
		} else if (this.faded) {
			image = getFrame();
		} else if (this.animating) {
			image = this.frames[this.frameIndex];
		} else {
			image = this.normalImage;
		}
		// Images are stretched to the current size; they match it exactly only after a rebuild for
		// that size.
		g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
	}

	final void requestRepaint() {
		// At most one request is outstanding until paintComponent runs and clears the flag.
		if (this.repaintPending) {
			return;
		}
		this.repaintPending = true;
		Repainter.queueRepaint(this);
	}

	@Override
	public final void setText(String text) {
		AnimatedButton last = this;
		do {
			last.superSetText(text);
			last.rebuildImages();
			last = last.sibling;
		} while (last != null);
	}

	@Override
	public final void setForeground(Color c) {
		AnimatedButton last = this;
		do {
			last.superSetForeground(c);
			last.rebuildImages();
			last = last.sibling;
		} while (last != null);
	}

	final void rebuildImages() {
		int width = getWidth();

		// Before layout the size is zero; painting calls this again later through the null
		// rolloverImage check.
		if (width == 0 || getHeight() == 0) return;

		this.normalImage = GraphicsUtil.createImage(width, getHeight());

		Graphics2D g2d = GraphicsUtil.prepare(normalImage.createGraphics());
		g2d.setColor(getForeground());
		this.drawIcon(g2d, width, getHeight(), 0);
		g2d.dispose();

		// The rollover glow is 200,200,200 under a white icon; only PLAY and PAUSE also get the
		// wide outer blur.
		this.rolloverImage = renderButtonImage(width, getHeight(), 255, 255, 255, 55, this.iconType == IconType.PLAY || this.iconType == IconType.PAUSE ? this.outerBlur : null, this.innerBlur);

		// The armed image uses a glow with no darkening, 180,180,255, and both blurs.
		this.armedImage = renderButtonImage(width, getHeight(), 180, 180, 255, 0, this.outerBlur, this.innerBlur);

		final int height = getHeight();

		this.frames = new BufferedImage[6];

		// Glow frames for the pulsing animation, from strongest blur to weakest.
		for (int i = 0; i < 6; i++) {
			// For i = 0 the scale is 1, giving outer radius 21, inner radius 7 and brightness 205;
			// for i = 5 the scale is about 0.167, giving 14, 3 and 246, so the glow narrows and
			// brightens.
			final double frameScale = 1.0 - i / 6.0;

			final BoxBlurFilter outerBlur = new BoxBlurFilter(13 + (int) (frameScale * 8.0));
			final BoxBlurFilter innerBlur = new BoxBlurFilter(3 + (int) (frameScale * 4.0));

			final int baseBrightness = 205 + (int) (50.0 * (1.0 - frameScale));

			final BufferedImage frame = this.renderButtonImage(width, height, baseBrightness, baseBrightness, baseBrightness, 55, outerBlur, innerBlur);
			this.frames[i] = frame;
		}

		setIcon(new ImageIcon(this.normalImage));
		setRolloverIcon(new ImageIcon(this.rolloverImage));

		// Size, text, colour or alignment changed, so every alpha-blended copy of the old normal
		// image is stale.
		this.cachedImage = null;

		for (int j = 0; j < this.cachedFrames.length; j++) {
			this.cachedFrames[j] = null;
		}
	}

	@Override
	public final void setHorizontalAlignment(int alignment) {
		super.setHorizontalAlignment(alignment);
		rebuildImages();
	}

	// Draws a blurred, darker glow of the icon and the plain icon on top of it.
	private BufferedImage renderButtonImage(int width, int height, int r, int g, int b, int bk, BoxBlurFilter first, BoxBlurFilter second) {
		BufferedImage image = GraphicsUtil.createImage(width, height);
		Graphics2D g2d = GraphicsUtil.prepare(image.createGraphics());
		// The glow is the icon colour darkened by bk on each channel; each of r, g and b must be
		// at least bk to stay within the Color range.
		g2d.setColor(new Color(r - bk, g - bk, b - bk));
		// A stroke of 6 enlarges only the PLAY shape; other icon types ignore strokeWidth.
		drawIcon(g2d, width, height, 6);
		g2d.dispose();

		if (first != null) {
			image = first.filter(image, null);
		}

		if (second != null) {
			image = second.filter(image, null);
		}

		// The sharp icon is drawn last, on top of the blurred glow, in the undarkened colour.
		g2d = GraphicsUtil.prepare(image.createGraphics());
		g2d.setColor(new Color(r, g, b));
		drawIcon(g2d, width, height, 0);
		g2d.dispose();

		return image;
	}

	private void init() {
		// Rates are per millisecond: a larger fadeInFactor speeds fade-in, a larger fadeOutFactor
		// slows fade-out.
		this.fadeInRate = (float) (0.0016666F * this.fadeInFactor);
		this.fadeOutRate = (float) (0.0008333F / this.fadeOutFactor);

		setContentAreaFilled(false);

		// Usually does nothing here because the size is still zero.
		rebuildImages();

		addComponentListener(new ButtonResizeListener(this));

		this.frameTimer = new Timer(200, new BounceListener(this));

		addMouseListener(new MouseHandler(this));

		this.repeatTimer = new Timer(50, new FadeListener(this));

		// The 700 ms initial delay means a quick activate and deactivate stops the timer before
		// its first tick.
		this.repeatTimer.setInitialDelay(700);
	}

	private void drawTitlebarButton(Graphics2D g, int width, boolean addBox) {
		int start;
		int end;
		// The box is 16 pixels wide at the right edge or centre, or 28 pixels wide at the left,
		// and 6 pixels tall.
		if (getHorizontalAlignment() == SwingConstants.RIGHT) {
			start = width - 17;
			end = width - 1;
		} else if (getHorizontalAlignment() == SwingConstants.CENTER) {
			start = width / 2 - 8;
			end = width / 2 + 8;
		} else {
			start = 2;
			end = 30;
		}

		int[] x = {start, end, end, start, start};
		int[] y = {0, 0, 6, 6, 0};
		g.drawPolygon(x, y, x.length);
		// REMOVE_TITLEBAR passes false and gets an extra diagonal; ADD_TITLEBAR draws only the
		// box.
		if (!addBox) {
			g.drawLine(start, 6, end, 0);
		}
	}

	private void drawIcon(Graphics2D g, int width, int height, int strokeWidth) {
		if (this.iconType == IconType.PLAY) {
			// Coordinates use a 12 by 6 grid; at 48 by 24 with stroke 0 the points are (12,4),
			// (12,20), (32,12), (32,12), a right-pointing triangle.
			int xub = width / 12;
			int yub = height / 6;

			// Keeps the widened glow shape inside the button; at 48 by 24 a stroke of 6 is cut to
			// 4.
			if (strokeWidth > xub) {
				strokeWidth = xub;
			}
			if (strokeWidth > yub) {
				strokeWidth = yub;
			}

			int[] x = {xub * 3 - strokeWidth, xub * 3 - strokeWidth, xub * 8 + strokeWidth, xub * 8 + strokeWidth};
			int[] y = {yub - strokeWidth, height - yub + strokeWidth, height / 2 + strokeWidth, height / 2 - strokeWidth};

			g.fillPolygon(x, y, x.length);
		} else if (this.iconType == IconType.PAUSE) {
			int xub = width / 12;
			int yub = height / 4;

			// At width 48 the unit is 4, so the first bar spans x 12 to 20 and the shifted copy
			// spans 24 to 32.
			int[] x = {xub * 3, xub * 3, xub * 5, xub * 5};
			int[] y = {yub, height - yub, height - yub, yub};

			g.fillPolygon(x, y, x.length);

			for (int i = 0; i < x.length; i++) {
				x[i] += xub * 3;
			}

			g.fillPolygon(x, y, x.length);
		} else if (this.iconType == IconType.PLUS) {
			// A 7 by 7 grid: both arms are one unit thick and run from unit 1 to unit 6, crossing
			// at units 3 to 4.
			int xub = width / 7;
			int yub = height / 7;

			int[] x = {xub * 3, xub * 4, xub * 4, xub * 6, xub * 6, xub * 4, xub * 4, xub * 3, xub * 3, xub, xub, xub * 3};
			int[] y = {yub, yub, yub * 3, yub * 3, yub * 4, yub * 4, yub * 6, yub * 6, yub * 4, yub * 4, yub * 3, yub * 3};

			g.fillPolygon(x, y, x.length);
		} else if (this.iconType == IconType.MINUS) {
			int xub = width / 7;
			int yub = height / 7;

			int[] x = {xub, xub * 6, xub * 6, xub};
			int[] y = {yub * 3, yub * 3, yub * 4, yub * 4};

			g.fillPolygon(x, y, x.length);
		} else if (this.iconType == IconType.COMPACT_MODE) {
			int start;
			int end;
			// Same placement rule as drawTitlebarButton, drawing a horizontal line with arrowheads
			// at both ends.
			if (getHorizontalAlignment() == SwingConstants.RIGHT) {
				start = width - 17;
				end = width - 1;
			} else if (getHorizontalAlignment() == SwingConstants.CENTER) {
				start = width / 2 - 8;
				end = width / 2 + 8;
			} else {
				start = 2;
				end = 30;
			}

			int[] x = {start, end};
			int[] y = {4, 4};
			g.drawPolygon(x, y, x.length);

			int[] x1 = {start + 3, start, start + 3};
			int[] y1 = {1, 4, 7};
			g.drawPolygon(x1, y1, x1.length);

			int[] x2 = {end - 3, end, end - 3};
			int[] y2 = {1, 4, 7};
			g.drawPolygon(x2, y2, x2.length);
		} else if (this.iconType == IconType.CLOSE) {
			int[] x = {0, width - 1, width - 1, 0, 0};
			int[] y = {0, 0, height - 1, height - 1, 0};
			g.drawPolygon(x, y, x.length);
			g.drawLine(0, 0, width - 1, height - 1);
			g.drawLine(0, height - 1, width - 1, 0);
		} else if (this.iconType == IconType.MINIMIZE) {
			int[] x = {0, width - 1, width - 1, 0, 0};
			int[] y = {0, 0, height - 1, height - 1, 0};
			g.drawPolygon(x, y, x.length);
			g.drawLine(2, height - 3, width - 3, height - 3);
		} else if (this.iconType == IconType.MAXIMIZE) {
			int[] x = {0, width - 1, width - 1, 0, 0};
			int[] y = {0, 0, height - 1, height - 1, 0};
			g.drawPolygon(x, y, x.length);
		} else if (this.iconType == IconType.REMOVE_TITLEBAR) {
			drawTitlebarButton(g, width, false);
		} else if (this.iconType == IconType.ADD_TITLEBAR) {
			drawTitlebarButton(g, width, true);
		} else if (this.iconType == IconType.RESIZE) {
			int[] x = {3, 0, 0};
			int[] y = {0, 0, 3};
			g.drawPolygon(x, y, x.length);

			int[] x2 = {width - 2, width - 2, width - 5};
			int[] y2 = {height - 5, height - 2, height - 2};
			g.drawPolygon(x2, y2, x2.length);

			g.drawLine(0, 0, width - 2, height - 2);
		} else if (this.iconType == IconType.TWEAK) {
			// Fixed pixel coordinates, about 16 by 6, that do not scale with the button size.
			int[] x = {0, 2, 4, 6, 10, 12, 14, 16, 13, 13, 16, 16, 14, 12, 10, 6, 4, 2, 0, 3, 3};
			int[] y = {2, 0, 0, 2, 2, 0, 0, 2, 2, 4, 4, 4, 6, 6, 4, 4, 6, 6, 4, 4, 2};

			g.drawPolygon(x, y, x.length);
		} else {
			g.setFont(getFont());
			int x = 0;

			final String text = this.getText();

			// Metrics are recomputed only when the font changes, since rebuildImages draws text
			// several times per rebuild.
			if (this.fontMetrics == null || !this.fontMetrics.getFont().equals(this.getFont())) {
				this.fontMetrics = this.getFontMetrics(this.getFont());
			}
			final int stringWidth = this.fontMetrics.stringWidth(text);

			// Any alignment other than LEFT or RIGHT, CENTER included, centres the text.
			if (this.getHorizontalAlignment() == SwingConstants.LEFT) {
				x = 0;
			} else if (this.getHorizontalAlignment() == SwingConstants.RIGHT) {
				x = width - stringWidth;
			} else {
				x = (width - stringWidth) / 2;
			}

			// Highlighted text is drawn black on a filled box in the current colour.
			if (this.textHighlighted) {
				g.fillRect(x - 1, 0, stringWidth + 2, this.fontMetrics.getHeight() - 1);
				g.setColor(Color.BLACK);
			}

			// The baseline sits at mid-height, so the text is drawn in the upper half.
			g.drawString(text, x, height / 2);
		}
	}

	// Moves the pulse animation one frame, reversing direction at either end.
	static void advanceFrame(AnimatedButton button) {
		// From index 0 with step +1 the sequence is 1, 2, 3, 4, 5, then the step flips and it
		// returns 4, 3, 2, 1, 0 and flips again.
		button.frameIndex += button.frameStep;
		if (button.frameIndex == 0 || button.frameIndex == 5) {
			button.frameStep = -button.frameStep;
		}
		button.requestRepaint();
	}

	// Let the chained setters call the inherited implementation on another button.
	private void superSetVisible(boolean visible) {
		// Calling last.setVisible instead would walk the chain again from that button.
		super.setVisible(visible);
	}

	private void superSetEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	private void superSetText(String text) {
		super.setText(text);
	}

	private void superSetForeground(Color c) {
		super.setForeground(c);
	}
}
