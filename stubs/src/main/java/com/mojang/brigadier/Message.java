// Stand-in for Brigadier's Message (Minecraft's Text implements it).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
