// Stand-in for Minecraft's WardenModel: the vanilla part tree at its rest pose; vanilla animations are not rebuilt.
package net.minecraft.client.model;

import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.WardenRenderState;

public class WardenModel {
  private final ModelPart root;
  protected final ModelPart body, head, leftArm, rightArm, leftLeg, rightLeg;

  public WardenModel() {
    head = new ModelPart(0, -13, 0, Map.of());
    leftArm = new ModelPart(13, -13, 1, Map.of());
    rightArm = new ModelPart(-13, -13, 1, Map.of());
    body = new ModelPart(0, -21, 0, Map.of("head", head, "left_arm", leftArm, "right_arm", rightArm));
    leftLeg = new ModelPart(5.9F, -13, 0, Map.of());
    rightLeg = new ModelPart(-5.9F, -13, 0, Map.of());
    var bone = new ModelPart(0, 24, 0, Map.of("body", body, "left_leg", leftLeg, "right_leg", rightLeg));
    root = new ModelPart(0, 0, 0, Map.of("bone", bone));
  }

  public ModelPart root() { return root; }
  /**
   * This only resets the pose; vanilla setupAnim also animates the parts.
   */
  public void setupAnim(WardenRenderState state) { root.getAllParts().forEach(ModelPart::resetPose); }
}
