// Stand-in for Minecraft's ParticleManager (Yarn name): records block-break particle requests.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    public record BlockBreak(class_2338 pos, class_2680 state) {
    }

    public final List<BlockBreak> blockBreakParticles = new ArrayList<>();

    /**
     * Records the request; unlike the game, it spawns no particles.
     */
    public void method_3046(class_2338 pos, class_2680 state) {
        blockBreakParticles.add(new BlockBreak(pos, state));
    }
}
