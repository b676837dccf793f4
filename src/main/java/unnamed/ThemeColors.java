package unnamed;

import java.awt.Color;
import java.awt.Window;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;

/**
 * Utility class with static methods to create color combinations for clock
 * display.
 */
public final class ThemeColors {

    /**
     * Foreground of accent components
     */
    private static Color accentColor = new Color(220, 0, 0);
    
    /**
     * Foreground of dark accent components
     */
    private static Color darkAccentColor = new Color(100, 0, 0);
    
    /**
     * Foreground of neutral components
     */
    private static Color neutralColor = new Color(200, 200, 200);
    
    /**
     * Foreground of warning components
     */
    private static Color warningColor = new Color(205, 105, 22);
    
    /**
     * Foreground of highlight components
     */
    private static Color highlightColor = new Color(0xf5, 0x91, 0x52);

    /**
     * Accent components get set to accentColor
     */
    private static Set accentComponents = new HashSet();

    /**
     * These four sets stay disjoint because each setter removes the component from the other
     * three. Components stay strongly referenced here for the life of the class.
     */
    private static Set darkAccentComponents = new HashSet();
    
    private static Set neutralComponents = new HashSet();

    private static Set warningComponents = new HashSet();

    /**
     * Highlight membership is independent of the other sets, and refreshForegrounds never applies
     * highlightColor.
     */
    private static Set highlightComponents = new HashSet();

    /**
     * These are reassigned by applyTheme, so read them again after a theme change rather than
     * caching them.
     */
    public static Color primaryColor;
    public static Color primaryLightColor;
    public static Color darkGrey;
    public static Color mediumGrey;
    public static Color lightGrey;
    public static String fontName;

    /**
     * Initial colors of the default theme.
     */
    static {
        // Brightness 1 leaves the dim accents unscaled.
        setAccentColors(255, 0, 0, 1);
        setThemeColors(0, 255, 0);// Theme colors differ from the accent colors here
        // The two lines below overwrite what this derives. The derived light color would be (255,
        // 40, 40), but it is replaced by (255, 220, 220); a later applyTheme with the default
        // theme yields (255, 40, 40).
        setPrimaryColors(255, 0, 0);
        primaryColor = new Color(255, 0, 0);
        primaryLightColor = new Color(255, 220, 220);
        darkGrey = new Color(40, 40, 40);
        mediumGrey = new Color(60, 60, 60);
        lightGrey = new Color(80, 80, 80);
        fontName = "Dialog";

    }

    /**
     * Apply a color theme, reset & repaint. A shortcut for calling
     * applyTheme(), then AppContext.getInstance().refresh(), then calling repaint on
     * all open windows.
     *
     * @param newTheme The theme to apply
     * @param brightness Factor applied to the dim accent colors
     */
    public static void applyThemeAndRepaint(ColorTheme newTheme, float brightness) {
        // Colors must be set before the refresh and repaint, so both see the new palette.
        // Window.getWindows() also returns hidden windows.
        applyTheme(newTheme, brightness);
        AppContext.getInstance().refresh();
        Window[] windows = Window.getWindows();
        for (Window window : windows) {
            window.repaint();
        }
    }

    /**
     * Apply the new theme
     *
     * @param newTheme The new color theme, null for the default theme
     * @param brightness Factor applied to the dim accent colors
     * @see ColorTheme
     */
    public static void applyTheme(ColorTheme newTheme, float brightness) {
        // Null and any theme not matched below both end in the default branch.
        if (newTheme == null) {
            newTheme = ColorTheme.COLOR_THEME_DEFAULT;
        }
        if (newTheme == ColorTheme.COLOR_THEME_RED) {
            setAccentColors(255, 0, 0, brightness);
            setThemeColors(255, 0, 0);
            setPrimaryColors(255, 0, 0);
            
            accentColor = new Color(220, 0, 0);
            darkAccentColor = new Color(100, 0, 0);
            neutralColor = new Color(200, 200, 200);
            warningColor = new Color(205, 55, 11);

        } else if (newTheme == ColorTheme.COLOR_THEME_GREEN) {
            setAccentColors(0, 255, 0, brightness);
            setThemeColors(0, 255, 0);
            setPrimaryColors(0, 255, 0);
            
            accentColor = new Color(0, 220, 0);
            darkAccentColor = new Color(0, 100, 0);
            neutralColor = new Color(200, 200, 200);
            warningColor = new Color(105, 205, 22);

        } else if (newTheme == ColorTheme.COLOR_THEME_BLUE) {
            setAccentColors(0, 0, 255, brightness);
            setThemeColors(0, 0, 255);
            setPrimaryColors(0, 0, 255);
            
            accentColor = new Color(0, 0, 220);
            darkAccentColor = new Color(0, 0, 100);
            neutralColor = new Color(200, 200, 200);
            warningColor = new Color(105, 22, 205);

        } else if (newTheme == ColorTheme.COLOR_THEME_THEME1) {
            setAccentColors(240, 30, 30, brightness);
            setThemeColors(0, 200, 50);
            setPrimaryColors(0, 100, 0);
            
            accentColor = new Color(0, 220, 0);
            darkAccentColor = new Color(0, 100, 0);
            neutralColor = new Color(180, 180, 180);
            warningColor = new Color(0, 100, 0);
            
            // This must follow setThemeColors, which would otherwise overwrite it with 230 scaled
            // by the theme color.
            Palette.rangeRgb = new int[] {220, 0 ,0};
        } else if (newTheme == ColorTheme.COLOR_THEME_THEME2) {
            setAccentColors(0, 170, 0, brightness);
            setThemeColors(225, 0, 0);
            setPrimaryColors(200, 0, 0);
            
            accentColor = new Color(220, 0, 0);
            darkAccentColor = new Color(100, 0, 0);
            neutralColor = new Color(180, 180, 180);
            warningColor = new Color(100, 0, 0);
            
            Palette.rangeRgb = new int[] {0, 220, 0};
        } else if (newTheme == ColorTheme.COLOR_THEME_HIGHC) {
            setAccentColors(240, 240, 240, brightness);
            setThemeColors(0, 255, 0);
            setPrimaryColors(255, 100, 100);
            
            accentColor = new Color(220, 0, 0);
            darkAccentColor = new Color(100, 0, 0);
            neutralColor = new Color(180, 180, 180);
            warningColor = new Color(100, 0, 0);
            
            Palette.rangeRgb = new int[] {0, 220, 0};
        } else {
            // Default theme
            setAccentColors(255, 0, 0, brightness);
            setThemeColors(0, 255, 0);
            setPrimaryColors(255, 0, 0);

            accentColor = new Color(220, 0, 0);
            darkAccentColor = new Color(100, 0, 0);
            neutralColor = new Color(200, 200, 200);
            warningColor = new Color(205, 105, 22);

        }
        // This must come after the color fields are reassigned above, or registered components
        // keep the old theme.
        refreshForegrounds();
    }
    
    public static void setAccentForeground(JComponent component) {
        component.setForeground(accentColor);
        accentComponents.add(component);
        darkAccentComponents.remove(component);
        warningComponents.remove(component);
        neutralComponents.remove(component);
    }
    
    public static void setDarkAccentForeground(JComponent component) {
        component.setForeground(darkAccentColor);
        accentComponents.remove(component);
        darkAccentComponents.add(component);
        warningComponents.remove(component);
        neutralComponents.remove(component);
    }
    
    public static void setWarningForeground(JComponent component) {
        component.setForeground(warningColor);
        warningComponents.add(component);
        accentComponents.remove(component);
        darkAccentComponents.remove(component);
        neutralComponents.remove(component);
    }
    
    /**
     * This does not leave the other sets, so a component also in one of them gets that set's color
     * back on the next theme change.
     */
    public static void setHighlightForeground(JComponent component) {
        component.setForeground(highlightColor);
        highlightComponents.add(component);
    }
    
    public static void setNeutralForeground(JComponent component) { 
        component.setForeground(neutralColor);
        neutralComponents.add(component);
        accentComponents.remove(component);
        darkAccentComponents.remove(component);
        warningComponents.remove(component);
    }
    
    private static void refreshForegrounds() {
        Iterator itr = accentComponents.iterator();
        while (itr.hasNext()) {
            JComponent component = (JComponent) itr.next();
            component.setForeground(accentColor);
        }
        itr = darkAccentComponents.iterator();
        while (itr.hasNext()) {
            JComponent component = (JComponent) itr.next();
            component.setForeground(darkAccentColor);
        }
        itr = neutralComponents.iterator();
        while (itr.hasNext()) {
            JComponent component = (JComponent) itr.next();
            component.setForeground(neutralColor);
        }
        itr = warningComponents.iterator();
        while (itr.hasNext()) {
            JComponent component = (JComponent) itr.next();
            component.setForeground(warningColor);
        }
    }

    /**
     * Create the accent color objects
     *
     * @param r Red value of accent color, 0-255
     * @param g Green value of accent color, 0-255
     * @param b Blue value of accent color, 0-255
     * @param brightness Factor applied to the dim accent colors
     */
    private static void setAccentColors(int r, int g, int b, float brightness) {
        //Accent colors
        Palette.neonGreen = deriveColor(r, g, b, 1);
        Palette.vividGreen = deriveColor(r, g, b, 0.94);
        // Only the four dim colors are scaled by brightness. Example: r=255, brightness 1 gives 35
        // here. Brightness above about 7 clamps to 255, and a negative brightness makes Color
        // throw.
        Palette.faintGreen = deriveColor(r, g, b, 0.14 * brightness);
        Palette.fadedGreen = deriveColor(r, g, b, 0.12 * brightness);
        Palette.dimGreen = deriveColor(r, g, b, 0.1 * brightness);
        Palette.dimmestGreen = deriveColor(r, g, b, 0.06 * brightness);
    }

    /**
     *
     * @param r Red value of theme color, 0-255
     * @param g Green value of theme color, 0-255
     * @param b Blue value of theme color, 0-255
     */
    private static void setThemeColors(int r, int g, int b) {
        //Theme specific colors
        Palette.deepGreen = deriveColor(r, g, b, 0.4);
        Palette.mediumGreen = deriveColor(r, g, b, 0.78);
        Palette.brightGreen = deriveColor(r, g, b, 1);
        // The channels are rotated: a theme color (0, 255, 0) gives (255, 0, 0).
        Palette.alertRed = new Color(g, b, r);
        Palette.maxGreen = new Color(r, g, b);

        Palette.baseRgb = new int[]{20, 20, 20};

        // 230 scaled by each component of the theme color
        Palette.rangeRgb = new int[]{(int) (230 * (r / 255.0)), (int) (230 * (g / 255.0)), (int) (230 * (b / 255.0))};
    }

    /**
     * Create the primary color objects
     *
     * @param r Red value, 0-255
     * @param g Green value, 0-255
     * @param b Blue value, 0-255
     */
    private static void setPrimaryColors(int r, int g, int b) {
        primaryColor = deriveColor(r, g, b, 1);
        // g+40 may pass 255 and is clamped by deriveColor: (0, 255, 0) gives (0, 255, 40).
        primaryLightColor = deriveColor(r, g + 40, b + 40, 1);
    }

    /**
     * Scales each component of the given color by intensity and clamps it
     * to 255.
     *
     * @param r Red value, 0-255
     * @param g Green value, 0-255
     * @param b Blue value, 0-255
     * @param intensity Scaling value
     * @return The color object
     */
    private static Color deriveColor(int r, int g, int b, double intensity) {
        // Truncation, not rounding. Only the upper bound is clamped, so a negative input or
        // intensity makes Color throw IllegalArgumentException.
        int rr = (int) (r * intensity);
        int gg = (int) (g * intensity);
        int bb = (int) (b * intensity);

        if (rr > 255) {
            rr = 255;
        }
        if (gg > 255) {
            gg = 255;
        }
         if (bb > 255) {
            bb = 255;
        }
        return new Color(rr, gg, bb);
    }

}
