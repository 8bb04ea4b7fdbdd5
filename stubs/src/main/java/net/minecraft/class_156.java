package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's Util (Yarn name): the operating system, whose open() only records the file.
public final class class_156 {
    public static class_158 method_668() {
        // Always LINUX in this stub, whatever the host system is.
        return class_158.LINUX;
    }

    // Util.OperatingSystem
    public enum class_158 {
        LINUX;

        public static final List<File> OPENED = new ArrayList<>();

        public void method_672(File file) {
            OPENED.add(file);
        }
    }
}
