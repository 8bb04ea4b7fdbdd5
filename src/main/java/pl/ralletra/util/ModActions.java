/*
 * Applies the one-step actions behind the danger screens to the shared config: toggling modules,
 * turning everything off, and putting HUD positions back to their defaults. Changes are written
 * straight into AmodConfig.data(); the HUD and position actions call AmodConfig.save themselves,
 * while the module switches go through AmodConfig's own setters. Position resets build a fresh
 * options object per module and copy only its coordinates across, so scales and switches made by
 * the player remain.
 */
package pl.ralletra.util;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.module.FeatureModule;

/**
 * The actions of the danger screens. Each one saves, since the screens rebuild right after.
 */
public final class ModActions {
    private ModActions() {
    }

    public static void toggleModule(FeatureModule module) {
        // Reads the current switch and writes its inverse, so two calls restore the original
        // state.
        AmodConfig.setEnabled(module, !AmodConfig.isEnabled(module));
    }

    public static void setAllModules(boolean enabled) {
        AmodConfig.setAllModules(enabled);
    }

    public static void toggleModHud() {
        // The HUD flag is set directly on the data, so this method saves it itself.
        AmodConfig.data().gui.modHudEnabled = !AmodConfig.data().gui.modHudEnabled;
        AmodConfig.save();
    }

    public static void panicOff() {
        // Turns off the mod HUD and every module switch together, HUD flag first.
        AmodConfig.data().gui.modHudEnabled = false;
        AmodConfig.setAllModules(false);
    }

    public static void resetModuleHud(FeatureModule module) {
        // Resets one module, then saves once.
        resetPositions(module);
        AmodConfig.save();
    }

    public static void resetAllHudPositions() {
        // Resets every module in memory first and saves once at the end rather than once per
        // module.
        for (FeatureModule module : FeatureModule.values()) {
            resetPositions(module);
        }
        AmodConfig.save();
    }

    /**
     * Positions come back from a fresh options object; scales and switches stay. Modules without
     * a HUD are left alone.
     */
    private static void resetPositions(FeatureModule module) {
        AmodConfig.Data data = AmodConfig.data();
        switch (module) {
            case EKITPVP -> {
                // A new options object carries the field defaults, which are the values copied
                // back; only position fields are copied.
                AmodConfig.EKitPvpOptions defaults = new AmodConfig.EKitPvpOptions();
                data.ekitpvp.hudX = defaults.hudX;
                data.ekitpvp.hudY = defaults.hudY;
                data.ekitpvp.radarX = defaults.radarX;
                data.ekitpvp.radarY = defaults.radarY;
                data.ekitpvp.targetHudX = defaults.targetHudX;
                data.ekitpvp.targetHudY = defaults.targetHudY;
                data.ekitpvp.techX = defaults.techX;
                data.ekitpvp.techY = defaults.techY;
                data.ekitpvp.eqStatsX = defaults.eqStatsX;
                data.ekitpvp.eqStatsY = defaults.eqStatsY;
            }
            case TRAPDEV -> {
                AmodConfig.TrapDevOptions defaults = new AmodConfig.TrapDevOptions();
                data.trapdev.hudX = defaults.hudX;
                data.trapdev.hudY = defaults.hudY;
                data.trapdev.trapX = defaults.trapX;
                data.trapdev.trapY = defaults.trapY;
            }
            case ECOMBAT -> {
                AmodConfig.ECombatOptions defaults = new AmodConfig.ECombatOptions();
                // For ECOMBAT the reset puts back the cursor offset, since that is the position
                // this module keeps.
                data.ecombat.cursorOffsetX = defaults.cursorOffsetX;
                data.ecombat.cursorOffsetY = defaults.cursorOffsetY;
            }
            case EPOPCOUNTER -> {
                AmodConfig.EPopCounterOptions defaults = new AmodConfig.EPopCounterOptions();
                data.epopcounter.hudX = defaults.hudX;
                data.epopcounter.hudY = defaults.hudY;
                data.epopcounter.ownHudX = defaults.ownHudX;
                data.epopcounter.ownHudY = defaults.ownHudY;
            }
            case EINFO -> {
                // Each field reads a separate fresh object; both carry the same defaults, so the
                // result is the same as with one.
                data.einfo.hudX = new AmodConfig.EInfoOptions().hudX;
                data.einfo.hudY = new AmodConfig.EInfoOptions().hudY;
            }
            case EPERFORMANCE -> {
                data.eperformance.hudX = new AmodConfig.EPerformanceOptions().hudX;
                data.eperformance.hudY = new AmodConfig.EPerformanceOptions().hudY;
            }
            case EALERTS -> {
                data.ealerts.hudX = new AmodConfig.EAlertsOptions().hudX;
                data.ealerts.hudY = new AmodConfig.EAlertsOptions().hudY;
            }
            case ETRACKER -> {
                data.etracker.hudX = new AmodConfig.ETrackerOptions().hudX;
                data.etracker.hudY = new AmodConfig.ETrackerOptions().hudY;
            }
            case EARMORHUD -> {
                data.earmorhud.hudX = new AmodConfig.EArmorHudOptions().hudX;
                data.earmorhud.hudY = new AmodConfig.EArmorHudOptions().hudY;
            }
            case EPOTIONS -> {
                data.epotions.hudX = new AmodConfig.EPotionsOptions().hudX;
                data.epotions.hudY = new AmodConfig.EPotionsOptions().hudY;
            }
            case ECOMBO -> {
                data.ecombo.hudX = new AmodConfig.EComboOptions().hudX;
                data.ecombo.hudY = new AmodConfig.EComboOptions().hudY;
            }
            case ECLICKDELAY -> {
                data.eclickdelay.hudX = new AmodConfig.EClickDelayOptions().hudX;
                data.eclickdelay.hudY = new AmodConfig.EClickDelayOptions().hudY;
            }
            case EHITBOXVIEWER -> {
                data.ehitboxviewer.hudX = new AmodConfig.EHitboxViewerOptions().hudX;
                data.ehitboxviewer.hudY = new AmodConfig.EHitboxViewerOptions().hudY;
            }
            // Modules not listed have no HUD position to reset and are left alone.
            default -> {
            }
        }
    }
}
