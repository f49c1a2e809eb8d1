// Stand-in for Minecraft's Pose: the Warden's poses.
package net.minecraft.world.entity;

public enum Pose { STANDING, EMERGING, DIGGING }
