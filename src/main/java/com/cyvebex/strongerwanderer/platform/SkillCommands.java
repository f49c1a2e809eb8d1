/*
 * Registers an operator-only command tree, strongerwanderer then a skill name then a Warden then a
 * target, for five skills, which makes the chosen Warden start that skill against a living target.
 * Each skill gets its own literal branch under a root guarded by gamemaster permission, and the
 * root is registered with the dispatcher once the loop finishes. On execution both entity
 * arguments are resolved, and the request goes to the Warden's combat controller through
 * WardenAccess only if the checks pass.
 */
package com.cyvebex.strongerwanderer.platform;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.combat.WardenAccess;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class SkillCommands {
    public static void register(RegisterCommandsEvent event) {
        // The permission check sits on the root, so it guards every skill branch added below it.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("strongerwanderer")
                .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER));
        
        // Only these five constants get a subcommand; any other Skill value, such as NONE, cannot
        // be started from here.
        for (Skill skill : new Skill[]{Skill.LION_CLAW, Skill.FOLLOWUP_CLAW, Skill.GRAVITY_LEAP,
                Skill.FORWARD_PHANTOMS, Skill.SIDE_PHANTOMS}) {
            // Lowercasing with Locale.ROOT turns LION_CLAW into lion_claw whatever the server's
            // default locale is.
            root.then(Commands.literal(skill.name().toLowerCase(Locale.ROOT))
                    .then(Commands.argument("warden", EntityArgument.entity())
                            .then(Commands.argument("target", EntityArgument.entity())
                                    .executes(ctx -> {
                                        Entity entity = EntityArgument.getEntity(ctx, "warden");
                                        Entity victim = EntityArgument.getEntity(ctx, "target");
                                        // A non-Warden, a PhantomWarden or a non-living target
                                        // returns 0 without sending any message.
                                        if (entity instanceof Warden w && !(w instanceof PhantomWarden)
                                                && victim instanceof LivingEntity living) {
                                            // The cast relies on WardenMixin adding WardenAccess
                                            // to every Warden; start reports whether the
                                            // controller accepted the skill.
                                            boolean ok = ((WardenAccess) w).sw$combat().start(skill, living);
                                            ctx.getSource().sendSuccess(
                                                    () -> Component.literal(ok
                                                            ? "Started " + skill.name() : "Invalid target"),
                                                    false);
                                            // The return value is the command's result, 1 when the
                                            // skill started and 0 when it was refused.
                                            return ok ? 1 : 0;
                                        }
                                        return 0;
                                    }))));
        }
        event.getDispatcher().register(root);
    }

    private SkillCommands() {
    }
}
