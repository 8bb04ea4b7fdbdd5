// Stand-in for Minecraft's EntityStatusS2CPacket (Yarn name): an entity and a status byte.
package net.minecraft;

import java.util.UUID;

public class class_2663 {
    private final UUID entityUuid;
    private final byte status;

    public class_2663(class_1297 entity, byte status) {
        this.entityUuid = entity.method_5667();
        this.status = status;
    }

    // getEntity(World): the entity in that world, or null.
    public class_1297 method_11469(class_1937 world) {
        // Any world other than class_638 gives null in this stub, whereas Minecraft looks the
        // entity up by its network id in any world.
        if (world instanceof class_638 clientWorld) {
            for (class_1297 candidate : clientWorld.method_18112()) {
                if (candidate.method_5667().equals(entityUuid)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    public byte method_11470() {
        return status;
    }
}
