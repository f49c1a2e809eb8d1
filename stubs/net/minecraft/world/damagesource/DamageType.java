// Stand-in for Minecraft's DamageType, as read from its data file.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
