/*
 * Holds one of four theme kinds. The constructor's argument replaces the Original default.
 */
package unnamed;

public class ThemeSettings {
    public enum ThemeType {
        Original,
        Music,
        People,
        Maximal
    }

    public ThemeType themeType = ThemeType.Original;

    public ThemeSettings(ThemeType themeType)
    {
        this.themeType = themeType;
    }

}
