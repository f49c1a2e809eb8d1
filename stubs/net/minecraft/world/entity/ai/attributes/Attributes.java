// Stand-in for Minecraft's Attributes: the attributes the mod reads.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
  public record Attribute(String id) {}

  public static final Attribute MAX_HEALTH = new Attribute("max_health"), ATTACK_DAMAGE = new Attribute("attack_damage");
}
