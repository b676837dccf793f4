/*
 * Holds shared colors and a font name as public static fields that any class can read or reassign,
 * plus two helpers: one builds a green shade from baseRgb plus a share of rangeRgb, the other
 * scales a color's brightness.
 */
package unnamed;

import java.awt.Color;

public final class Palette {
	
	public static Color vividGreen = new Color(0, 240, 0);
	public static Color neonGreen = new Color(0, 255, 0);
	public static Color faintGreen = new Color(0, 35, 0);
	public static Color fadedGreen = new Color(0, 30, 0);
	public static Color dimGreen = new Color(0, 25, 0);
	public static Color dimmestGreen = new Color(0, 20, 0);
	public static Color shadowGray = new Color(15, 15, 15);
	
	public static Color darkGray;
	
	static {
		darkGray = new Color(40, 40, 40);
	}
	
	public static Color mediumGray = new Color(60, 60, 60);
	public static Color lightGray = new Color(80, 80, 80);
	
	public static String fontName = "Dialog";
	
	public static Color deepGreen = new Color(0, 100, 0);
	public static Color mediumGreen = new Color(0, 200, 0);
	public static Color brightGreen = new Color(0, 245, 0);
	public static Color alertRed = new Color(255, 0, 0);
	
	public static Color baseColor = new Color(20, 30, 20);
	public static Color maxGreen = new Color(0, 255, 0);
	public static int[] baseRgb = { 20, 30, 20 };
	public static int[] rangeRgb = { 0, 220, 0 };
	
	public static Color colorAt(final double position) {
		// Position is a percent: 50 gives progress 0.5 and the color (20, 30 + 110, 20) = (20,
		// 140, 20); keep it within 0 to 100 so every channel stays in the 0 to 255 range Color
		// requires.
		final double progress = position / 100;
		return new Color(baseRgb[0] + (int) (rangeRgb[0] * progress), baseRgb[1] + (int) (rangeRgb[1] * progress), baseRgb[2] + (int) (rangeRgb[2] * progress));
	}
	
	public static Color scaleBrightness(final Color base, double factor) {
		int r = base.getRed();
		int g = base.getGreen();
		int b = base.getBlue();
		
		// Clamping the factor to 0 to 1 keeps each scaled channel between 0 and its original
		// value, so the new Color is always in range.
		if (factor < 0) {
			factor = 0;
		}
		
		if (factor > 1) {
			factor = 1;
		}
		
		// The cast truncates: green 200 with factor 0.33 gives 66.
		r = Math.max((int) (r * factor), 0);
		g = Math.max((int) (g * factor), 0);
		b = Math.max((int) (b * factor), 0);
		
		return new Color(r, g, b);
	}

}
