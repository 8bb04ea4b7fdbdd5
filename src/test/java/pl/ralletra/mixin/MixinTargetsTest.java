/*
 * Reads ralletra.mixins.json, loads each listed client mixin and its target class as bytecode with
 * ASM, and checks them against each other. Every Shadow field must exist in the target with the
 * same descriptor, and every Inject or ModifyVariable handler must name an existing target method
 * with matching arguments. Classes come from the test classpath with method bodies skipped, since
 * only names, descriptors and annotations are compared. The handler count is checked at the end,
 * so adding or removing an injector means updating that number.
 */
package pl.ralletra.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

class MixinTargetsTest {
    // Every injector listed in ralletra.mixins.json names a method that exists in its target
    // stand-in class, with the argument types the handler takes, and every shadowed field exists
    // there with its type.
    @Test
    void everyInjectionFindsItsTarget() throws IOException {
        JsonObject config;
        try (InputStream in = getClass().getResourceAsStream("/ralletra.mixins.json")) {
            // A missing resource gives a null stream, which makes the reader throw here.
            config = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString();
        int injectors = 0;
        for (JsonElement name : config.getAsJsonArray("client")) {
            ClassNode mixin = read(pkg + "." + name.getAsString());
            // The Mixin annotation is looked up among the invisible annotations, and its value
            // list holds Type entries; only the first target is checked.
            Type target = (Type) ((List<?>) value(annotation(mixin.invisibleAnnotations, "Mixin"), "value")).get(0);
            ClassNode host = read(target.getClassName());
            for (FieldNode shadow : mixin.fields) {
                if (annotation(shadow.visibleAnnotations, "Shadow") != null) {
                    // Both name and descriptor must match, so a field of the right name but
                    // another type fails.
                    assertTrue(host.fields.stream().anyMatch(f -> f.name.equals(shadow.name) && f.desc.equals(shadow.desc)),
                            name + ": no " + shadow.name + " " + shadow.desc + " in " + host.name);
                }
            }
            for (MethodNode handler : mixin.methods) {
                AnnotationNode injector = annotation(handler.visibleAnnotations, "Inject");
                AnnotationNode variable = annotation(handler.visibleAnnotations, "ModifyVariable");
                if (injector == null && variable == null) {
                    continue;
                }
                injectors++;
                // The method attribute is a list and only its first entry is used, matched by name
                // alone, so with overloads the first method of that name in the target is taken.
                String method = (String) ((List<?>) value(injector != null ? injector : variable, "method")).get(0);
                MethodNode found = host.methods.stream().filter(m -> m.name.equals(method)).findFirst()
                        .orElseThrow(() -> new AssertionError(name + ": no " + method + " in " + host.name));
                Type[] hostArgs = Type.getArgumentTypes(found.desc);
                Type[] handlerArgs = Type.getArgumentTypes(handler.desc);
                if (injector != null) {
                    // The handler takes the target's arguments and then the callback info.
                    assertEquals(List.of(hostArgs), List.of(handlerArgs).subList(0, handlerArgs.length - 1), name + " " + method);
                } else {
                    // For ModifyVariable the only rule is that the handler's first argument type
                    // appears among the target's arguments.
                    assertTrue(List.of(hostArgs).contains(handlerArgs[0]), name + " " + method);
                }
            }
        }
        // Six handlers are expected across all listed mixins.
        assertEquals(6, injectors);
    }

    /**
     * Loads a class by its dotted name from the classpath; SKIP_CODE leaves out method bodies,
     * which these checks never read.
     */
    private static ClassNode read(String className) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = MixinTargetsTest.class.getResourceAsStream("/" + className.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        return node;
    }

    /**
     * Matches on the ending of the descriptor, so an annotation with that simple name from any
     * package counts; a null list, as ASM leaves it when there are none, is treated as empty.
     */
    private static AnnotationNode annotation(List<AnnotationNode> annotations, String simpleName) {
        for (AnnotationNode node : annotations == null ? new ArrayList<AnnotationNode>() : annotations) {
            if (node.desc.endsWith("/" + simpleName + ";")) {
                return node;
            }
        }
        return null;
    }

    /**
     * ASM keeps annotation values as a flat list of alternating names and values, hence the step
     * of 2; a missing key gives null.
     */
    private static Object value(AnnotationNode node, String key) {
        for (int i = 0; i < node.values.size(); i += 2) {
            if (node.values.get(i).equals(key)) {
                return node.values.get(i + 1);
            }
        }
        return null;
    }
}
