/*
 * The entity is not kept, unlike vanilla, which returns it from getEntity.
 */
package net.minecraft;

// Stand-in for Minecraft's EntityHitResult (Yarn name): a targeted entity.
public class class_3966 extends class_239 {
    public class_3966(class_1297 entity) {
        super(entity.method_19538());
    }

    @Override
    public class_240 method_17783() {
        return class_240.field_1331;
    }
}
