// Stand-in for Minecraft's ModelPart: a tree of parts with a rest pose; cubes and drawing are not rebuilt.
package net.minecraft.client.model.geom;

import java.util.*;

public final class ModelPart {
  public float x, y, z, xRot, yRot, zRot;
  private final float restX, restY, restZ;
  private final Map<String, ModelPart> children;

  public ModelPart(float x, float y, float z, Map<String, ModelPart> children) {
    this.x = restX = x; this.y = restY = y; this.z = restZ = z;
    this.children = children;
  }
  public void resetPose() { x = restX; y = restY; z = restZ; xRot = yRot = zRot = 0; }
  public List<ModelPart> getAllParts() {
    List<ModelPart> parts = new ArrayList<>(List.of(this));
    children.values().forEach(c -> parts.addAll(c.getAllParts()));
    return parts;
  }
}
