// Stand-in for Fabric Loader: the system class loader, weaving the mixins.
package host;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class HostLoader extends ClassLoader {
    public HostLoader(ClassLoader parent) {
        super(parent);
    }

    public static JsonObject manifest() {
        // Reads only the first fabric.mod.json on the class path, unlike Fabric Loader, which
        // reads the manifest of every mod it finds.
        return new JsonParser().parse(new InputStreamReader(getSystemResourceAsStream("fabric.mod.json"))).getAsJsonObject();
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.matches("(net\\.minecraft|net\\.fabricmc|me\\.shedaniel|com\\.terraformersmc|fr\\.zalralia)\\..*")) return super.loadClass(name, resolve);
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null) return loaded;
        byte[] bytes = Service.bytes(name);
        if (bytes == null) throw new ClassNotFoundException(name);
        bytes = Service.transformer().transformClassBytes(name, name, bytes);
        return defineClass(name, bytes, 0, bytes.length);
    }

    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
        private static IConsumer<Phase> phase;
        private static IMixinTransformer transformer;

        record Key(String name) implements IPropertyKey {}

        static IMixinTransformer transformer() {
            if (transformer == null) {
                MixinBootstrap.init();
                // The side is fixed to CLIENT, whereas Fabric Loader sets it from the environment
                // it runs in.
                MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
                // Each entry must be a plain string here; Fabric Loader also accepts objects
                // naming a config and an environment.
                manifest().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
                phase.accept(Phase.DEFAULT);
                transformer = ((Service) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
            }
            return transformer;
        }

        static byte[] bytes(String name) {
            try (InputStream in = getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
                return in == null ? null : in.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void wire(Phase initial, IConsumer<Phase> phaseConsumer) {
            super.wire(initial, phaseConsumer);
            phase = phaseConsumer;
        }

        public String getName() { return "host"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return getSystemResourceAsStream(name); }

        public URL[] getClassPath() { return new URL[0]; }
        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, false); }
        public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
        public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, getSystemClassLoader()); }

        public ClassNode getClassNode(String name) { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean transform) { return getClassNode(name, transform, 0); }
        public ClassNode getClassNode(String name, boolean transform, int flags) {
            ClassNode node = new ClassNode();
            new ClassReader(bytes(name)).accept(node, flags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
        public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
        public String getPropertyString(IPropertyKey key, String fallback) { return String.valueOf(getProperty(key, fallback)); }
    }
}
