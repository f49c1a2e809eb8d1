// Stand-in for the loader's Mixin service: the real Mixin engine, fed from the classpath, applied by an agent's transformer.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.Pattern;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class MixinStandIn extends MixinServiceAbstract
    implements IGlobalPropertyService, IClassProvider, IClassBytecodeProvider, ClassFileTransformer {
  private static final ClassLoader LOADER = MixinStandIn.class.getClassLoader();
  private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
  private static IConsumer<Phase> phases;
  private static IMixinTransformer transformer;
  private static boolean booted;

  /** Once per JVM, before any Minecraft class loads: boots Mixin on the host's side with the mod's configs, then loads the mod. */
  public static synchronized void start() {
    if (booted) return;
    booted = true;
    System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    // The side is fixed to client here, so client renderers and client-side mixins load; FML takes
    // the side from how the game was launched.
    FMLEnvironment.dist = Dist.CLIENT;
    MixinBootstrap.init();
    var toml = resource("META-INF/neoforge.mods.toml");
    var configs = Pattern.compile("(?m)^config\\s*=\\s*\"([^\"]+)\"").matcher(toml);
    while (configs.find()) Mixins.addConfiguration(configs.group(1));
    MixinEnvironment.getDefaultEnvironment().setSide(FMLEnvironment.getDist() == Dist.CLIENT
        ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
    phases.accept(Phase.DEFAULT);
    ByteBuddyAgent.install().addTransformer(new MixinStandIn());
    Host.load(toml);
  }

  static String resource(String name) {
    try (var in = LOADER.getResourceAsStream(name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException | NullPointerException e) {
      throw new IllegalStateException("Missing resource " + name, e);
    }
  }

  @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
    // Only classes under net/minecraft/ go through Mixin here; the loader's service lets mixins
    // target classes in any package.
    if (name == null || !name.startsWith("net/minecraft/")) return null;
    try {
      return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
    } catch (Throwable t) {
      t.printStackTrace();
      // No result would load the class unmixed; a malformed one makes it fail to load.
      return new byte[1];
    }
  }

  @Override public void wire(Phase phase, IConsumer<Phase> consumer) {
    super.wire(phase, consumer);
    phases = consumer;
  }

  @Override public void offer(IMixinInternal internal) {
    super.offer(internal);
    if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
  }

  @Override public String getName() { return "StandIn"; }
  @Override public boolean isValid() { return true; }
  @Override public IClassProvider getClassProvider() { return this; }
  @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
  @Override public ITransformerProvider getTransformerProvider() { return null; }
  @Override public IClassTracker getClassTracker() { return null; }
  @Override public IMixinAuditTrail getAuditTrail() { return null; }
  @Override public Collection<String> getPlatformAgents() { return List.of(); }
  @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  @Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }

  @Override public URL[] getClassPath() { return new URL[0]; }
  @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
  @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

  @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
  /**
   * The transform flag is ignored: each node is read from the unmodified class bytes on the
   * classpath.
   */
  @Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException {
    return getClassNode(name, transform, 0);
  }
  @Override public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
    try (var in = getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) throw new ClassNotFoundException(name);
      var node = new ClassNode();
      new ClassReader(in).accept(node, flags);
      return node;
    }
  }

  private record Key(String name) implements IPropertyKey {}

  @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
  @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
  @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
  @SuppressWarnings("unchecked")
  @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
  @Override public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(PROPERTIES.get(key), fallback); }
}
