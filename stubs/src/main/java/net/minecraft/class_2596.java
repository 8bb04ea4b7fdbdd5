package net.minecraft;

// Stand-in for Minecraft's Packet (Yarn name): a packet type, its listener bound dropped.
public interface class_2596<T> {
}
