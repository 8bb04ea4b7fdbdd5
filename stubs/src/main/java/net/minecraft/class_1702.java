package net.minecraft;

// Stand-in for Minecraft's HungerManager (Yarn name).
public class class_1702 {
    private float saturationLevel = 5.0F;

    public void setFoodLevel(int foodLevel) {
    }

    public float method_7589() {
        return saturationLevel;
    }

    public void setSaturationLevel(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }
}
