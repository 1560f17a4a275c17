/*
 * Registers defaults for each setting the plugin reads, then saves the "config" file so missing
 * keys are written and keys already set keep their values; returns a console status line.
 */
package lee.code.NoBots.Config;

public class LangManager {

    public String CheckLang() {
        ConfigManager.getConfig("config").getData().addDefault("Title", "&e&lAuthorization");
        ConfigManager.getConfig("config").getData().addDefault("VerifyIconTitle", "&6&lClick for Authorization");
        ConfigManager.getConfig("config").getData().addDefault("Kicked", "&c&lUnauthorized");
        // Delay and AutoKickTimer are in server ticks, as runTaskLater takes them: 200 is ten
        // seconds at 20 ticks per second.
        ConfigManager.getConfig("config").getData().addDefault("Delay", 3);
        ConfigManager.getConfig("config").getData().addDefault("AutoKickTimer", 200);
        ConfigManager.getConfig("config").getData().addDefault("CommandVerified.Enabled", true);
        ConfigManager.getConfig("config").getData().addDefault("CommandVerified.Command", "lp user %player% permission set authorization.bypass");

        ConfigManager.getConfig("config").getData().options().copyDefaults(true);
        ConfigManager.getConfig("config").save();
        return "NoBot settings loaded.";
    }
}
