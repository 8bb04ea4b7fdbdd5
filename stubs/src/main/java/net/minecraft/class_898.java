// Stand-in for Minecraft's EntityRenderDispatcher (Yarn name): the hitbox flag.
package net.minecraft;

public class class_898 {
    private boolean renderHitboxes;

    public void method_3955(boolean renderHitboxes) {
        this.renderHitboxes = renderHitboxes;
    }

    public boolean method_3958() {
        return renderHitboxes;
    }
}
