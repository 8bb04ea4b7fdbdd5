// Stand-in for Minecraft's ServerInfo (Yarn name): a server's address.
package net.minecraft;

public class class_642 {
    public String field_3761;

    /**
     * Drops the name, which the game's ServerInfo keeps in its name field.
     */
    public class_642(String name, String address) {
        this.field_3761 = address;
    }
}
