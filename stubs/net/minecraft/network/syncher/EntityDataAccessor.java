// Stand-in for Minecraft's EntityDataAccessor.
package net.minecraft.network.syncher;

import net.minecraft.network.syncher.EntityDataSerializers.EntityDataSerializer;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
