/*
 * Shows a time span as a row of Digit and Colon components in a GridBagLayout, with optional day
 * digits, a hundredths pair, status labels above and below, and an Overlay stacked over the row.
 * displayTime splits a seconds count into fields and, when the day count or hour visibility
 * changes, goes through setDays, which removes every child and re-adds them through rebuildLayout.
 * updateLayout recomputes padding to keep the digit row near a target width-to-height ratio, then
 * passes digit positions to the overlay and to MetricsRegistry. Two 500 ms Swing timers drive
 * colon blinking and digit dimming.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class DigitalClockPanel extends JPanel {
	
	private int days = 0;
	/**
	 * Hour visibility from the previous displayTime call; when it differs from the current one,
	 * the row is rebuilt.
	 */
	private boolean lastShowedHours = false;
	/**
	 * Decimal text of the day count; its characters go into dayDigits one per Digit.
	 */
	private String daysText = "";
	/**
	 * One Digit per decimal digit of the day count, or empty when the count is 0; replaced by a
	 * new array on each setDays.
	 */
	private Digit[] dayDigits = new Digit[0];
	private Digit secondsOnes;
	private Digit secondsTens;
	private Digit minutesOnes;
	private Digit minutesTens;
	private Digit hoursOnes;
	private Digit hoursTens;
	private HundredthsDisplay hundredths;
	private boolean showHundredths = false;
	private Colon hoursColon;
	private Colon minutesColon;
	private Colon trailingSpacer;
	/**
	 * Next free grid column while rebuildLayout runs; afterwards it is one past the last digit
	 * column and is reused as the labels' gridwidth.
	 */
	private int nextGridX;
	
	private Overlay overlay;
	
	private Timer colonTimer;
	private Timer flashTimer;
	/**
	 * Set by startFastFlashing and cleared by startFlashing; toggleFlash reads it to hold the
	 * dimmed phase longer.
	 */
	private boolean fastFlash;
	
	private boolean compactLayout;
	private boolean narrowLayout;
	private GridBagLayout layout;
	
	private JPanel topPad;
	private JPanel bottomPad;
	private JPanel leftFill;
	private JPanel rightFill;
	private StatusLabel topLabel;
	private StatusLabel bottomLabel;
	
	/**
	 * Static, so every panel shares both ratios, and setNarrowLayout and setAspectMode on any
	 * panel overwrite them; below narrowAspect vertical padding is added, above wideAspect
	 * horizontal padding.
	 */
	private static double narrowAspect = 2.5;
	private static double wideAspect = 2.7;
	
	/**
	 * Pixel padding computed in updateLayout and applied as internal padding (ipadx/ipady) of the
	 * filler panels.
	 */
	private int sideInset;
	private int topInset;
	
	private boolean colonOn = false;
	
	boolean dimmed = false;
	
	private TimerModel model;
	
	/**
	 * True while the hour digits are in use; with leading-zero suppression on, it decides whether
	 * the hour columns stay in the layout.
	 */
	private boolean hoursShown;
	
	private boolean inverted;
	
	/**
	 * Counts fast-flash ticks skipped while dimmed; reset whenever the dim state actually changes.
	 */
	private int fastFlashCount;
	
	public DigitalClockPanel(final TimerModel model) {
		topPad = new JPanel();
		bottomPad = new JPanel();
		leftFill = new JPanel();
		rightFill = new JPanel();
		
		topLabel = new StatusLabel(false);
		bottomLabel = new StatusLabel(true);
		
		secondsOnes = new Digit();
		secondsTens = new Digit();
		
		minutesOnes = new Digit();
		minutesTens = new Digit();
		
		hoursOnes = new Digit();
		hoursTens = new Digit();
		
		hoursColon = new Colon(false);
		minutesColon = new Colon(false);
		trailingSpacer = new Colon(true);
		
		hundredths = new HundredthsDisplay();
		// The field is assigned inside the argument, so model is already set when the Overlay is
		// built.
		overlay = new Overlay(this.model = model);
		overlay.setForeground(Color.WHITE);
		overlay.setFont(new Font(Palette.fontName, Font.PLAIN, 10));
		
		// Built before the timers exist; rebuildLayout does not touch them.
		rebuildLayout();
		
		setBackground(new Color(0, 0, 0));
		topPad.setBackground(new Color(0, 0, 0));
		bottomPad.setBackground(new Color(0, 0, 0));
		leftFill.setBackground(new Color(0, 0, 0));
		rightFill.setBackground(new Color(0, 0, 0));
		
		// Both timers are created stopped and start only through the start methods below.
		colonTimer = new Timer(500, new ColonBlinkListener(this));
		flashTimer = new Timer(500, new FlashListener(this));
	}
	
	@Override
	public final boolean isOptimizedDrawingEnabled() {
		// Returning false tells Swing that children may overlap, which they do here because the
		// overlay covers the digits.
		return false;
	}
	
	public final void setShowHundredths(final boolean visible) {
		showHundredths = visible;
		// Going through refreshDigits rebuilds the row, so the hundredths column is added or
		// dropped at once.
		refreshDigits();
	}
	
	public final void setOverlayVisible(final boolean visible) {
		overlay.setDisplayed(visible);
	}
	
	public final void setResizeAware(final boolean resizeAware) {
		if (resizeAware) {
			// Each call with true adds another listener; false adds nothing and leaves any earlier
			// listener in place.
			addComponentListener(new ResizeListener(this));
		}
	}
	
	public final StatusLabel getTopLabel() {
		return topLabel;
	}
	
	public final StatusLabel getBottomLabel() {
		return bottomLabel;
	}
	
	@Override
	public final void invalidate() {
		super.invalidate();
		
		// Queues an InvalidateTask on the event dispatch thread, so it runs after this
		// invalidation has finished.
		SwingUtilities.invokeLater(new InvalidateTask(this));
	}
	
	protected final void updateLayout() {
		// Larger of the two sizes over 40; for example, 800 wide by 300 high gives max(7, 20) =
		// 20.
		final int fontSize = Math.max(getHeight() / 40, getWidth() / 40);
		overlay.setFont(new Font(Palette.fontName, Font.PLAIN, fontSize));
		
		final double currentAspect = (double) getWidth() / getHeight();
		
		// Too tall for the ratio: for example, 500x400 has ratio 1.25 < 2.5, so targetHeight = 200
		// and topInset = (400 - 200) / 2 = 100, used by both topPad and bottomPad.
		if (currentAspect < narrowAspect) {
			final double targetHeight = getWidth() / narrowAspect;
			topInset = (int) ((getHeight() - targetHeight) / 2);
			if (topInset < 0) topInset = 0;
		} else {
			topInset = 0;
		}
		
		// Too wide for the ratio: for example, 1000x200 has ratio 5 > 2.7, so targetWidth = 540
		// and sideInset = (1000 - 540) / 2 = 230 on each filler.
		if (currentAspect > wideAspect) {
			final double targetWidth = getHeight() * wideAspect;
			sideInset = (int) ((getWidth() - targetWidth) / 2);
			if (sideInset < 0) sideInset = 0;
		} else {
			sideInset = 0;
		}
		
		// The insets have just changed, so the filler and label constraints are rebuilt; the
		// labels keep the column count from the last rebuild.
		layout.setConstraints(topPad, topInsetConstraints());
		layout.setConstraints(bottomLabel, bottomLabelConstraints(nextGridX));
		layout.setConstraints(topLabel, topLabelConstraints(nextGridX));
		layout.setConstraints(bottomPad, bottomPadConstraints());
		
		layout.setConstraints(leftFill, sideInsetConstraints());
		layout.setConstraints(rightFill, sideInsetConstraints());
		
		// Laid out now, not later, so child x positions are current when updateOverlayBounds reads
		// them.
		layout.layoutContainer(this);
		
		setVisible(true);
		
		updateOverlayBounds();
	}
	
	public final void setInverted(final boolean inverted) {
		// Acts only on a change; day digits created later take the flag in setDays.
		if (this.inverted != inverted) {
			this.inverted = inverted;
			
			secondsOnes.setInverted(inverted);
			secondsTens.setInverted(inverted);
			minutesOnes.setInverted(inverted);
			minutesTens.setInverted(inverted);
			hoursOnes.setInverted(inverted);
			hoursTens.setInverted(inverted);
			
			hoursColon.setInverted(inverted);
			minutesColon.setInverted(inverted);
			trailingSpacer.setInverted(inverted);
			
			hundredths.tens.setInverted(inverted);
			hundredths.ones.setInverted(inverted);
			for (final Digit digit : dayDigits) {
				digit.setInverted(inverted);
			}

			repaint();	
		}
	}
	
	/**
	 * Turns child x positions into overlay offsets by subtracting the left filler's width, and
	 * publishes the digit span's size to MetricsRegistry.
	 */
	final void updateOverlayBounds() {
		int digitMax;
		// digitMax is where the measured span starts: the last day digit when days are shown,
		// otherwise hoursTens.
		if (dayDigits.length > 0) {
			overlay.setDaysStart(dayDigits[0].getX() - leftFill.getWidth());
			digitMax = dayDigits[dayDigits.length - 1].getX();
			overlay.setDaysEnd(dayDigits[dayDigits.length - 1].getX() + dayDigits[dayDigits.length - 1].getWidth() - leftFill.getWidth());
		} else {
			overlay.setDaysStart(0);
			overlay.setDaysEnd(0);
			digitMax = hoursTens.getX();
		}
		
		final double digitHeight = secondsOnes.getHeight();
		
		// Span from digitMax to the right edge of secondsOnes; for example, secondsOnes at x 400
		// and width 80 with digitMax 50 gives 430.
		final double digitWidth = secondsOnes.getWidth() + secondsOnes.getX() - digitMax;
		
		MetricsRegistry.getInstance().put("digits-w", digitWidth);
		MetricsRegistry.getInstance().put("digits-h", digitHeight);
		MetricsRegistry.getInstance().put("digits-leftfill", leftFill.getWidth());
		MetricsRegistry.getInstance().put("digits-rightfill", rightFill.getWidth());
		
		// Same test that rebuildLayout uses to place the hour columns; when they are left out, the
		// hour bounds are zeroed.
		if (hoursShown || !TimeMode.getInstance().isLeadingZeroSuppressed()) {
			overlay.setHoursStart(hoursTens.getX() - leftFill.getWidth());
			overlay.setHoursEnd(hoursOnes.getX() + hoursOnes.getWidth() - leftFill.getWidth());
		} else {
			overlay.setHoursStart(0);
			overlay.setHoursEnd(0);
		}

		overlay.setMinutesStart(minutesTens.getX() - leftFill.getWidth());
		overlay.setMinutesEnd(minutesOnes.getX() + minutesOnes.getWidth() - leftFill.getWidth());
		overlay.setSecondsStart(secondsTens.getX() - leftFill.getWidth());
		overlay.setSecondsEnd(secondsOnes.getX() + secondsOnes.getWidth() - leftFill.getWidth());
		
		overlay.repaint();
	}
	
	public final void setCompactLayout(final boolean isCompactLayout) {
		overlay.setCompact(isCompactLayout);
		
		compactLayout = isCompactLayout;
		
		// Layout is built only in rebuildLayout, so any change of mode clears all children and
		// re-adds them; validate then lays them out again.
		removeAll();
		rebuildLayout();
		validate();
	}
	
	public final boolean isCompactLayout() {
		return compactLayout;
	}
	
	public final void setNarrowLayout(final boolean isNarrowLayout) {
		narrowLayout = isNarrowLayout;
		// Narrow layout drops the hour and minute-tens columns, and a ratio of 1 adds vertical
		// padding only when the panel is taller than wide.
		narrowAspect = narrowLayout ? 1 : 2.6;
		removeAll();
		rebuildLayout();
		validate();
	}
	
	public final void setAspectMode(final boolean isFillMode) {
		// Fill mode widens the band that gets no padding to ratios between 1 and 4; otherwise it
		// is 2.6 to 2.7.
		narrowAspect = isFillMode ? 1 : 2.6;
		wideAspect = isFillMode ? 4 : 2.7;
		removeAll();
		rebuildLayout();
		validate();
	}
	
	private void rebuildLayout() {
		// A fresh layout each time, so no constraints for removed children remain.
		layout = new GridBagLayout();
		setLayout(layout);
		
		// Digit columns start at 1, matching the gridx 1 used by the overlay and both labels so
		// they line up with the first digit.
		nextGridX = 1;
		
		layout.setConstraints(topPad, topInsetConstraints());
		add(topPad, topInsetConstraints());
		
		add(leftFill, sideInsetConstraints());
		
		// Day digits come first, followed by trailingSpacer as their separator.
		if (dayDigits.length > 0) {
			for (final Digit digit : dayDigits) {
				add(digit, fullWeightConstraints(nextGridX++));
			}
			
			add(trailingSpacer, fullWeightConstraints(nextGridX++));
		}
		
		// In narrow layout, only minute ones, the minute colon and the seconds remain.
		if (!narrowLayout) {
			// Hours stay unless suppression is on and no hours are being shown.
			if (hoursShown || !TimeMode.getInstance().isLeadingZeroSuppressed()) {
				add(hoursTens, fullWeightConstraints(nextGridX++));
				add(hoursOnes, fullWeightConstraints(nextGridX++));
				add(hoursColon, halfWeightConstraints(nextGridX++));
			}

			add(minutesTens, fullWeightConstraints(nextGridX++));
		}
		
		add(minutesOnes, fullWeightConstraints(nextGridX++));
		add(minutesColon, halfWeightConstraints(nextGridX++));
		add(secondsTens, fullWeightConstraints(nextGridX++));
		add(secondsOnes, fullWeightConstraints(nextGridX++));
		
		if (showHundredths) {
			final GridBagConstraints hundredthsConstraints = new GridBagConstraints();
			
			hundredthsConstraints.fill = GridBagConstraints.BOTH;
			hundredthsConstraints.gridy = 3;
			hundredthsConstraints.gridx = nextGridX++;
			hundredthsConstraints.weightx = 1.0;
			hundredthsConstraints.weighty = 0.5;
			
			add(hundredths, hundredthsConstraints);
		}
		
		add(rightFill, sideInsetConstraints());
		
		// Labels span from column 1 across nextGridX columns, in row 2 above and row 4 below the
		// digit row 3.
		add(topLabel, topLabelConstraints(nextGridX));
		add(bottomLabel, bottomLabelConstraints(nextGridX));
		
		add(bottomPad, bottomPadConstraints());
		
		final GridBagConstraints overlayConstraints = new GridBagConstraints();
		
		// Compact: the overlay fills only row 1. Otherwise it spans all remaining rows, over the
		// labels and digits.
		overlayConstraints.fill = compactLayout ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
		overlayConstraints.gridy = 1;
		overlayConstraints.gridx = 1;
		overlayConstraints.gridwidth = GridBagConstraints.REMAINDER;
		overlayConstraints.gridheight = compactLayout ? 1 : GridBagConstraints.REMAINDER;
		overlayConstraints.weightx = 1.0;
		overlayConstraints.weighty = 0.1;
		overlayConstraints.ipady = 8;
		overlayConstraints.insets = new Insets(0, 0, 1, 0);
		
		// Index 0 puts the overlay at the top of the container's z-order, so it paints above the
		// digits.
		add(overlay, overlayConstraints, 0);
	}

	public final void refreshDigits() {
		setDays(days);
	}
	
	private void setDays(final int days) {
		// The Digit count equals the decimal length of the day count; for example, 123 gives three
		// Digits.
		if (days == 0) {
			this.dayDigits = new Digit[0];
		} else {
			this.dayDigits = new Digit[String.valueOf(days).length()];
			
			for (int i = 0; i < this.dayDigits.length; i++) {
				this.dayDigits[i] = new Digit();
				this.dayDigits[i].setInverted(inverted);
			}
		}
		
		removeAll();
		rebuildLayout();
		validate();
		
		// Further digit refresh is queued to run after the rebuild on the event dispatch thread.
		SwingUtilities.invokeLater(new DigitRefreshTask(this));
	}
	
	public final void startColonBlink() {
		colonTimer.start();
	}
	
	public final void stopColonBlink() {
		colonTimer.stop();
		// Forcing false before toggling always leaves both colons lit once blinking stops.
		colonOn = false;
		toggleColon();
	}
	
	public final void startFlashing() {
		this.fastFlash = false;
		flashTimer.start();
	}
	
	public final void startFastFlashing() {
		this.fastFlash = true;
		flashTimer.start();
	}
	
	public final void stopFlashing() {
		flashTimer.stop();
		
		SwingUtilities.invokeLater(new FlashStopTask(this));
	}
	
	protected final void toggleColon() {
		colonOn = !colonOn;
		
		hoursColon.setLit(colonOn);
		minutesColon.setLit(colonOn);
	}
	
	protected final void toggleFlash() {
		// In fast mode, two ticks are skipped while dimmed, so the digits stay dim for 1500 ms and
		// bright for 500 ms; normal mode alternates every 500 ms.
		if (fastFlash && dimmed && fastFlashCount < 2) {
			++fastFlashCount;
		} else {
			fastFlashCount = 0;
			dimmed = !dimmed;
			
			secondsOnes.setDimmed(dimmed);
			secondsTens.setDimmed(dimmed);
			minutesOnes.setDimmed(dimmed);
			minutesTens.setDimmed(dimmed);
			hoursOnes.setDimmed(dimmed);
			hoursTens.setDimmed(dimmed);
			
			hundredths.tens.setDimmed(dimmed);
			hundredths.ones.setDimmed(dimmed);
		}
	}
	
	/**
	 * Colons get weight 0.5, so they receive half the extra width a digit column gets.
	 */
	private static GridBagConstraints halfWeightConstraints(final int x) {
		final GridBagConstraints result = new GridBagConstraints();
		
		result.fill = GridBagConstraints.BOTH;
		result.gridy = 3;
		result.gridx = x;
		result.weightx = 0.5;
		result.weighty = 1.0;
		
		return result;
	}
	
	private static GridBagConstraints fullWeightConstraints(final int x) {
		final GridBagConstraints result = new GridBagConstraints();
		
		result.fill = GridBagConstraints.BOTH;
		result.gridy = 3;
		result.gridx = x;
		result.weightx = 1.0;
		result.weighty = 1.0;
		
		return result;
	}
	
	/**
	 * Fillers take default gridx, so they fall in row 3 after the previous child; internal padding
	 * of sideInset sets their width.
	 */
	private GridBagConstraints sideInsetConstraints() {
		final GridBagConstraints result = new GridBagConstraints();
		
		result.gridy = 3;
		result.ipadx = sideInset;
		
		return result;
	}
	
	private GridBagConstraints topInsetConstraints() {
		final GridBagConstraints result = new GridBagConstraints();
		
		result.ipady = topInset;
		
		return result;
	}
	
	/**
	 * Given the gridWidth that topLabelConstraints gets, the label spans the same columns as the
	 * digits.
	 */
	private static GridBagConstraints bottomLabelConstraints(final int gridWidth) {
		final GridBagConstraints result = new GridBagConstraints();
		
		result.fill = GridBagConstraints.BOTH;
		result.gridy = 4;
		result.gridx = 1;
		result.gridwidth = gridWidth;
		result.insets = new Insets(4, 0, 0, 0);
		result.ipady = 16;
		
		return result;
	}
	
	private static GridBagConstraints topLabelConstraints(final int gridWidth) {
		final GridBagConstraints result = new GridBagConstraints();
		
		result.fill = GridBagConstraints.BOTH;
		result.gridy = 2;
		result.gridx = 1;
		result.gridwidth = gridWidth;
		result.insets = new Insets(4, 0, 0, 0);
		result.ipady = 12;
		
		return result;
	}
	
	private GridBagConstraints bottomPadConstraints() {
		final GridBagConstraints result = new GridBagConstraints();
		
		result.fill = GridBagConstraints.NONE;
		result.gridy = 4;
		result.ipady = topInset;
		
		return result;
	}
	
	/**
	 * days is shown separately; timeDiffSeconds is split into hours, minutes and seconds;
	 * elapsedHundredths feeds the hundredths pair; showLeadingZeros keeps blank leading fields as
	 * zeros.
	 */
	public final void displayTime(final int days, final long timeDiffSeconds, final long elapsedHundredths, final boolean showLeadingZeros) {
		int hours = (int) (timeDiffSeconds) / 3600;
		hoursShown = hours > 0;
		
		// Rebuilds only when the day count or hour visibility changes; for example, going from
		// 59:59 to 1:00:00 sets hoursShown and rebuilds once.
		if (days != this.days || this.lastShowedHours != hoursShown) {
			daysText = String.valueOf(days);
			setDays(days);
			this.days = days;
			this.lastShowedHours = hoursShown;
		}
		
		// For example, 3725 seconds: hours 1, secondsInHour 125, minutes 2, seconds 5, shown as
		// 1:02:05.
		final int secondsInHour = (int) (timeDiffSeconds) - (hours * 60 * 60);
		final int minutes = secondsInHour / 60;
		final int seconds = secondsInHour - (minutes * 60);
		
		final String secondsStr = String.valueOf(seconds);
		if (secondsStr.length() < 2) {
			secondsTens.setDigit("0");
			secondsOnes.setDigit(secondsStr);
		} else {
			secondsTens.setDigit(secondsStr.substring(0, 1));
			secondsOnes.setDigit(secondsStr.substring(1, 2));
		}
		
		// With no hours, no minutes and leading zeros off, only the seconds appear; for example,
		// 42 shows as 42 with no colon.
		if (hours == 0 && minutes == 0 && !showLeadingZeros) {
			minutesTens.setDigit("");
			minutesOnes.setDigit("");
			minutesColon.setShown(false);
		} else {
			final String minutesStr = String.valueOf(minutes);
			if (minutesStr.length() < 2) {
				// Minute tens are blank only when hours are also blank, so 5 minutes 7 seconds
				// shows 5:07, not 05:07.
				minutesTens.setDigit((hours == 0 && !showLeadingZeros) ? "" : "0");
				minutesOnes.setDigit(minutesStr);
			} else {
				minutesTens.setDigit(minutesStr.substring(0, 1));
				minutesOnes.setDigit(minutesStr.substring(1, 2));
			}
			minutesColon.setShown(true);
		}
		
		if (hours == 0 && !showLeadingZeros) {
			hoursTens.setAm(false);
			hoursTens.setPm(false);
			hoursTens.setDigit("");
			hoursOnes.setDigit("");
			hoursColon.setShown(false);
		} else {
			// Marks hours visible for updateOverlayBounds and later rebuilds, even when hours is 0
			// but leading zeros are on.
			hoursShown = true;
			
			// 12-hour form applies only with leading zeros on and a 12-hour TimeMode; for example,
			// 13 becomes 1 PM, 12 stays 12 PM, and 0 becomes 12 AM.
			if (showLeadingZeros && !TimeMode.getInstance().is24HourClock()) {
				final boolean pm = hours >= 12;
				hoursTens.setPm(pm);
				hoursTens.setAm(!pm);
				
				if (hours >= 13) hours -= 12;
				else if (hours == 0) hours = 12;
			} else {
				hoursTens.setAm(false);
				hoursTens.setPm(false);
			}
			
			final String hoursStr = String.valueOf(hours);
			// Unlike minutes and seconds, single-digit hours get a blank tens place, not a zero.
			if (hoursStr.length() < 2) {
				hoursTens.setDigit("");
				hoursOnes.setDigit(hoursStr);
			} else {
				hoursTens.setDigit(hoursStr.substring(0, 1));
				hoursOnes.setDigit(hoursStr.substring(1, 2));
			}
			
			hoursColon.setShown(true);
		}
		
		if (days > 0) {
			// dayDigits was sized from this same text when the count last changed, so the indexes
			// match.
			for (int i = 0; i < daysText.length(); ++i) {
				dayDigits[i].setDigit(daysText.substring(i, i + 1));
			}
		}
		
		if (showHundredths) {
			// only the last two digits are shown, padded with a leading zero
			final long twoDigits = elapsedHundredths % 100L;
			String tensText = "0";
			String onesText;
			// For example, 1207 % 100 = 7 gives "0" and "7"; 1245 gives "4" and "5".
			if (twoDigits < 10L) {
				onesText = String.valueOf(twoDigits);
			} else {
				final String twoDigitsStr = String.valueOf(twoDigits);
				tensText = String.valueOf(twoDigitsStr.charAt(0));
				onesText = String.valueOf(twoDigitsStr.charAt(1));
			}
			hundredths.tens.setDigit(tensText);
			hundredths.ones.setDigit(onesText);
		}
	}

}
