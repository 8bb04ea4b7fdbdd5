package net.minecraft;

// Stand-in for Minecraft's HungerManager (Yarn name): the saturation level.
public class class_1702 {
    private float saturationLevel = 5.0F;

    public float method_7589() {
        return saturationLevel;
    }

    public void setSaturationLevel(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }
}
