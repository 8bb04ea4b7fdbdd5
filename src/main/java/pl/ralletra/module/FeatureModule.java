/*
 * Lists the feature modules, each with a fixed display name for menus and a translated
 * description. The description key comes from the constant's name. For example, EKITPVP gives
 * "module.ekitpvp.desc", so renaming a constant changes its translation key, while the display
 * name stays whatever the constructor was given.
 */
package pl.ralletra.module;

import java.util.Locale;

import pl.ralletra.i18n.AmodI18n;

public enum FeatureModule {
    ECOMMAND("ECommand"),
    EOPCOMMAND("EOpCommand"),
    EKITPVP("EKitPvP"),
    TRAPDEV("TrapDev"),
    WHYMOD("WhyMod"),
    EINFO("EInfo"),
    EPERFORMANCE("EPerformance"),
    EALERTS("EAlerts"),
    ETRACKER("ETracker"),
    ECOMBAT("ECombat"),
    ECODER("ECoder"),
    EARMORHUD("EArmorHud"),
    EPOTIONS("EPotions"),
    EBLOCKOVERLAY("EBlockOverlay"),
    ERECONNECT("EReconnect"),
    EMOVEMENT("EMovement"),
    EHITBOXES("EHitboxes"),
    ECOMBO("ECombo"),
    ECLICKDELAY("EClickDelay"),
    EFULLBRIGHT("EFullbright"),
    EANIMATIONS("EAnimations"),
    EFRIENDS("EFriends"),
    EHITBOXVIEWER("EHitboxViewer"),
    ECHUNKS("EChunks"),
    ELAN("ELan"),
    EPOPCOUNTER("EPopCounter"),
    EGEARINSIGHT("EGearInsight"),
    ENORENDER("ENoRender");

    private final String displayName;

    FeatureModule(String displayName) {
        this.displayName = displayName;
    }

    public String displayName() {
        return displayName;
    }

    public String description() {
        // Locale.ROOT keeps the key the same under every user locale; under a Turkish locale, for
        // example, "I" would otherwise not lower-case to "i".
        return AmodI18n.tr("module." + name().toLowerCase(Locale.ROOT) + ".desc");
    }
}
