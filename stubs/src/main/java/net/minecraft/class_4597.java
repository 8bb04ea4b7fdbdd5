// Stand-in for Minecraft's VertexConsumerProvider (Yarn name): a pass-through type.
package net.minecraft;

/**
 * Declares no getBuffer, unlike the game's VertexConsumerProvider.
 */
public interface class_4597 {
}
