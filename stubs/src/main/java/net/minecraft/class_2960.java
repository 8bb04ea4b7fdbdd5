package net.minecraft;

// Stand-in for Minecraft's Identifier (Yarn name): namespace:path, equal by value.
public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * No character check here, unlike Minecraft's Identifier, which throws
     * InvalidIdentifierException when the namespace or path holds a character outside its allowed
     * set.
     */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public static class_2960 ofVanilla(String path) {
        return new class_2960("minecraft", path);
    }

    // "ns:path", or "path" in the minecraft namespace.
    public static class_2960 of(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? ofVanilla(id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String method_12832() {
        return path;
    }

    // English name from the path, as the game's language file has it: "totem_of_undying" gives "Totem of Undying".
    String titleName() {
        StringBuilder name = new StringBuilder();
        for (String word : path.substring(path.lastIndexOf('/') + 1).split("_")) {
            if (!name.isEmpty()) {
                name.append(' ');
            }
            boolean small = !name.isEmpty() && (word.equals("of") || word.equals("and") || word.equals("the"));
            name.append(small || word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return name.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
