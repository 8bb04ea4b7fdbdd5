package net.minecraft;

import java.util.UUID;

// Stand-in for Minecraft's Entity (Yarn name): position, rotation, velocity and flags; the box,
// distance, eye position and look vector are computed as in vanilla.
public abstract class class_1297 {
    private final class_1299<?> type;
    protected UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.ZERO;
    private class_243 velocity = class_243.ZERO;
    private float yaw;
    private float pitch;
    private boolean onGround;
    private boolean sneaking;
    private boolean sprinting;
    private boolean glowing;
    public boolean field_5976;
    public float field_6017;

    protected class_1297(class_1299<?> type) {
        this.type = type;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_2561 method_5477() {
        return type.method_5897();
    }

    public UUID method_5667() {
        return uuid;
    }

    public void setPosition(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public float method_17682() {
        return type.getHeight();
    }

    /**
     * Ignores sneaking in this stub. Minecraft sizes the box from the pose, so a crouching
     * player's box is lower.
     */
    public class_238 method_5829() {
        double half = type.getWidth() / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + type.getHeight(), pos.field_1350 + half);
    }

    public float method_5739(class_1297 entity) {
        float dx = (float) (pos.field_1352 - entity.pos.field_1352);
        float dy = (float) (pos.field_1351 - entity.pos.field_1351);
        float dz = (float) (pos.field_1350 - entity.pos.field_1350);
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Eye height comes from the type alone in this stub and does not drop while sneaking, unlike
     * Minecraft, where it follows the pose.
     */
    public class_243 method_33571() {
        return pos.method_1031(0.0, type.getEyeHeight(), 0.0);
    }

    /**
     * tickDelta is ignored in this stub, so the vector always uses the current pitch and yaw.
     * Minecraft's Entity interpolates both with tickDelta.
     */
    public class_243 method_5828(float tickDelta) {
        float pitchRad = pitch * ((float) Math.PI / 180.0F);
        float yawRad = -yaw * ((float) Math.PI / 180.0F);
        float cosYaw = (float) Math.cos(yawRad);
        float sinYaw = (float) Math.sin(yawRad);
        float cosPitch = (float) Math.cos(pitchRad);
        float sinPitch = (float) Math.sin(pitchRad);
        return new class_243(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public float method_36454() {
        return yaw;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void setVelocity(class_243 velocity) {
        this.velocity = velocity;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }
}
