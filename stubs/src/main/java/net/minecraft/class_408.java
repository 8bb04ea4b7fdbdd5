// Stand-in for Minecraft's ChatScreen (Yarn name): a chat field; Enter sends it, commands and chat
// going to the network handler.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_408 extends class_437 {
    private final String originalChatText;
    private class_342 chatField;

    public class_408(String originalChatText) {
        super(class_2561.method_43470("Chat"));
        this.originalChatText = originalChatText;
    }

    @Override
    protected void method_25426() {
        chatField = new class_342(field_22793, 4, field_22790 - 12, field_22789 - 4, 12, class_2561.method_43470("Chat"));
        chatField.method_1880(256);
        chatField.method_1852(originalChatText);
        method_37063(chatField);
        method_48265(chatField);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            method_44056(chatField.method_1882(), true);
            field_22787.method_1507(null);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    public void method_44056(String chatText, boolean addToHistory) {
        // The addToHistory flag is ignored in this stub; vanilla adds the text to the chat history
        // when it is true.
        chatText = chatText.trim().replaceAll("\\s+", " ");
        class_634 handler = class_310.method_1551().method_1562();
        if (chatText.isEmpty() || handler == null) {
            return;
        }
        if (chatText.startsWith("/")) {
            handler.method_45730(chatText.substring(1));
        } else {
            handler.method_45729(chatText);
        }
    }
}
