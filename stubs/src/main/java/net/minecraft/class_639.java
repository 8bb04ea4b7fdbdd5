// Stand-in for Minecraft's ServerAddress (Yarn name): host and port parsed from "host[:port]".
package net.minecraft;

public final class class_639 {
    private final String host;
    private final int port;

    private class_639(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static class_639 method_2950(String address) {
        String trimmed = address.trim();
        // Splits at the last colon; unlike the game's parser, it neither handles bracketed IPv6
        // addresses nor rejects an empty host.
        int colon = trimmed.lastIndexOf(':');
        if (colon < 0) {
            return new class_639(trimmed, 25565);
        }
        try {
            int port = Integer.parseInt(trimmed.substring(colon + 1));
            return port > 0 && port <= 65535 ? new class_639(trimmed.substring(0, colon), port) : new class_639("server.invalid", 25565);
        } catch (NumberFormatException e) {
            return new class_639("server.invalid", 25565);
        }
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
