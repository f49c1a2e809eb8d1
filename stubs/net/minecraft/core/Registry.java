// Stand-in for Minecraft's Registry, a type that names registries here.
package net.minecraft.core;

public interface Registry<T> {
}
