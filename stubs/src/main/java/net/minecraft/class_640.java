// Stand-in for Minecraft's PlayerListEntry (Yarn name): a tab-list row.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;
    /**
     * Public and set directly here; the game updates game mode and latency from player-list
     * packets.
     */
    public class_1934 gameMode = class_1934.field_9215;
    public int latency;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_2966() {
        return profile;
    }

    public class_1934 method_2958() {
        return gameMode;
    }

    public int method_2959() {
        return latency;
    }
}
