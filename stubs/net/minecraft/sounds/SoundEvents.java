// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
  public record SoundEvent(String id) {}

  public static final SoundEvent WARDEN_SONIC_BOOM = new SoundEvent("entity.warden.sonic_boom"),
      WARDEN_ATTACK_IMPACT = new SoundEvent("entity.warden.attack_impact"),
      WARDEN_SONIC_CHARGE = new SoundEvent("entity.warden.sonic_charge");
}
