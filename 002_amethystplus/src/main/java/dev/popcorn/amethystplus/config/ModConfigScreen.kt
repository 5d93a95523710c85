/*
 * Builds the YetAnotherConfigLib settings screen with four categories of options: rules, status,
 * calculation, and display and colour. Each option is bound by getter and setter lambdas to the
 * object returned by ModConfig.get(). Booleans use tick boxes, the unit uses a text field, and
 * colours use a colour picker. The five cost values go through intField, which clamps each write
 * into its range. Option edits reach the config object only through these setters, and the save
 * callback then calls ModConfig.save(). ModMenuIntegration hands create to Mod Menu as its screen
 * factory.
 */
package dev.popcorn.amethystplus.config

import dev.isxander.yacl3.api.Binding
import dev.isxander.yacl3.api.ConfigCategory
import dev.isxander.yacl3.api.Option
import dev.isxander.yacl3.api.OptionDescription
import dev.isxander.yacl3.api.OptionGroup
import dev.isxander.yacl3.api.YetAnotherConfigLib
import dev.isxander.yacl3.api.controller.ColorControllerBuilder
import dev.isxander.yacl3.api.controller.IntegerFieldControllerBuilder
import dev.isxander.yacl3.api.controller.StringControllerBuilder
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder
import java.awt.Color
import net.minecraft.class_2561
import net.minecraft.class_437

object ModConfigScreen {
    /**
     * Builds a new screen on every call, so each opening reads the config values current at that
     * moment. parent may be null and is only passed on to generateScreen.
     */
    fun create(parent: class_437?): class_437 {
        // Every getter and setter lambda below captures this one object, so all reads and edits
        // made in the screen act on the instance returned here.
        val config = ModConfig.get()

        // 数值范围限制
        val minMoney = 1
        // Shared upper bound for all five cost fields. The input controller's range and the
        // setter's clamp in intField both use it.
        val maxMoney = 1000000
        // Lower bounds rise with bud stage. Shard and small bud accept 1, medium bud 10, large bud
        // 100 and cluster 1000, each up to maxMoney.
        val minMediumBudCost = 10
        val minLargeBudCost = 100
        val minClusterCost = 1000

        // Colour literals such as 0xFF32D74B are outside Int range in Kotlin, so they are Long
        // values, and toInt() keeps the same 32 bits as a negative Int. Colors are built with
        // hasAlpha true, so the top byte is read as alpha. The chat colours store it.rgb with
        // alpha kept. The gradient setters force alpha to full: a picked 0x8012ABCD is stored as
        // 0xFF12ABCD. The first argument of each Binding.generic is the value a reset restores.
        val builder = YetAnotherConfigLib.createBuilder()
            .title(class_2561.method_43471("amethystplus.config.title"))

        // 规则
        builder.category(ConfigCategory.createBuilder()
            .name(class_2561.method_43471("amethystplus.config.section.rule"))
            .group(OptionGroup.createBuilder()
                .name(class_2561.method_43471("amethystplus.config.group.general"))
                .option(Option.createBuilder<Boolean>()
                    .name(class_2561.method_43471("amethystplus.config.rule.showAlarmTexts"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.showAlarmTexts")))
                    .binding(Binding.generic(true, { config.showAlarmTexts }, { config.showAlarmTexts = it }))
                    .controller { opt -> TickBoxControllerBuilder.create(opt) }
                    .build())
                .option(Option.createBuilder<Boolean>()
                    .name(class_2561.method_43471("amethystplus.config.rule.onlyBreakClusters"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.onlyBreakClusters")))
                    .binding(Binding.generic(true, { config.onlyBreakClusters }, { config.onlyBreakClusters = it }))
                    .controller { opt -> TickBoxControllerBuilder.create(opt) }
                    .build())
                .build())
            .build())

        // 状态
        builder.category(ConfigCategory.createBuilder()
            .name(class_2561.method_43471("amethystplus.config.section.status"))
            .group(OptionGroup.createBuilder()
                .name(class_2561.method_43471("amethystplus.config.group.general"))
                .option(Option.createBuilder<Boolean>()
                    .name(class_2561.method_43471("amethystplus.config.rule.useChatIcon"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.useChatIcon")))
                    .binding(Binding.generic(true, { config.useChatIcon }, { config.useChatIcon = it }))
                    .controller { opt -> TickBoxControllerBuilder.create(opt) }
                    .build())
                .option(Option.createBuilder<Color>()
                    .name(class_2561.method_43471("amethystplus.config.rule.chatOnColor"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.chatOnColor")))
                    .binding(Binding.generic(Color(0xFF32D74B.toInt(), true), { Color(config.chatOnColor, true) }, { config.chatOnColor = it.rgb }))
                    .controller { opt -> ColorControllerBuilder.create(opt).allowAlpha(true) }
                    .build())
                .option(Option.createBuilder<Color>()
                    .name(class_2561.method_43471("amethystplus.config.rule.chatOffColor"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.chatOffColor")))
                    .binding(Binding.generic(Color(0xFF9AA0A6.toInt(), true), { Color(config.chatOffColor, true) }, { config.chatOffColor = it.rgb }))
                    .controller { opt -> ColorControllerBuilder.create(opt).allowAlpha(true) }
                    .build())
                .build())
            .build())

        // 计算
        builder.category(ConfigCategory.createBuilder()
            .name(class_2561.method_43471("amethystplus.config.section.calculation"))
            .group(OptionGroup.createBuilder()
                .name(class_2561.method_43471("amethystplus.config.group.general"))
                .option(Option.createBuilder<Boolean>()
                    .name(class_2561.method_43471("amethystplus.config.cost.calculateTotalCost"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.calculateTotalCost")))
                    .binding(Binding.generic(true, { config.calculateTotalCost }, { config.calculateTotalCost = it }))
                    .controller { opt -> TickBoxControllerBuilder.create(opt) }
                    .build())
                .option(Option.createBuilder<Boolean>()
                    .name(class_2561.method_43471("amethystplus.config.cost.includeShard"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.includeShard")))
                    .binding(Binding.generic(true, { config.includeShard }, { config.includeShard = it }))
                    .controller { opt -> TickBoxControllerBuilder.create(opt) }
                    .build())
                .build())
            .group(OptionGroup.createBuilder()
                .name(class_2561.method_43471("amethystplus.config.group.cost"))
                .intField(maxMoney, class_2561.method_43471("amethystplus.config.cost.shardCost"),
                    minMoney, { config.shardCost }, { config.shardCost = it })
                .intField(maxMoney, class_2561.method_43471("amethystplus.config.cost.smallBudCost"),
                    minMoney, { config.smallBudCost }, { config.smallBudCost = it })
                .intField(maxMoney, class_2561.method_43471("amethystplus.config.cost.mediumBudCost"),
                    minMediumBudCost, { config.mediumBudCost }, { config.mediumBudCost = it })
                .intField(maxMoney, class_2561.method_43471("amethystplus.config.cost.largeBudCost"),
                    minLargeBudCost, { config.largeBudCost }, { config.largeBudCost = it })
                .intField(maxMoney, class_2561.method_43471("amethystplus.config.cost.clusterCost"),
                    minClusterCost, { config.clusterCost }, { config.clusterCost = it })
                .build())
            .build())

        // 显示与配色
        builder.category(ConfigCategory.createBuilder()
            .name(class_2561.method_43471("amethystplus.config.section.displayAndColor"))
            .group(OptionGroup.createBuilder()
                .name(class_2561.method_43471("amethystplus.config.section.display"))
                .option(Option.createBuilder<String>()
                    .name(class_2561.method_43471("amethystplus.config.display.unit_type"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.unit_type")))
                    .binding(Binding.generic("$", { config.unitType }, { config.unitType = it }))
                    .controller { opt -> StringControllerBuilder.create(opt) }
                    .build())
                .option(Option.createBuilder<Boolean>()
                    .name(class_2561.method_43471("amethystplus.config.display.use_blank"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.use_blank")))
                    .binding(Binding.generic(false, { config.useBlank }, { config.useBlank = it }))
                    .controller { opt -> TickBoxControllerBuilder.create(opt) }
                    .build())
                .build())
            .group(OptionGroup.createBuilder()
                .name(class_2561.method_43471("amethystplus.config.section.color"))
                .option(Option.createBuilder<Color>()
                    .name(class_2561.method_43471("amethystplus.config.display.gradient_start"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.gradient_start")))
                    .binding(Binding.generic(Color(0xFFBCFF7A.toInt(), true), { Color(config.startColor, true) }, { config.startColor = 0xFF000000.toInt() or (it.rgb and 0xFFFFFF) }))
                    .controller { opt -> ColorControllerBuilder.create(opt).allowAlpha(false) }
                    .build())
                .option(Option.createBuilder<Color>()
                    .name(class_2561.method_43471("amethystplus.config.display.gradient_end"))
                    .description(OptionDescription.of(class_2561.method_43471("amethystplus.config.desc.gradient_end")))
                    .binding(Binding.generic(Color(0xFF00FFC4.toInt(), true), { Color(config.endColor, true) }, { config.endColor = 0xFF000000.toInt() or (it.rgb and 0xFFFFFF) }))
                    .controller { opt -> ColorControllerBuilder.create(opt).allowAlpha(false) }
                    .build())
                .build())
            .build())

        // Registered as the save callback: after pending option values have been written through
        // their setters, this persists the shared config object.
        builder.save { ModConfig.save() }
        // generateScreen turns the built config into a class_437, and parent is the screen
        // returned to when it closes.
        return builder.build().generateScreen(parent)
    }

    /**
     * Adds a cost option with an integer field limited to min..max and no description. Its reset
     * default is getter() read once here. Resetting therefore restores the value held when the
     * screen was built, not a fixed constant like the other options.
     */
    private fun OptionGroup.Builder.intField(
        max: Int, name: class_2561,
        min: Int, getter: () -> Int, setter: (Int) -> Unit
    ): OptionGroup.Builder {
        // The setter clamps with coerceIn as well as the controller range. For mediumBudCost, 0 is
        // stored as 10 and 2,000,000 as 1,000,000. coerceIn throws when min exceeds max, but every
        // call above passes a minimum below 1,000,000.
        return this.option(
            Option.createBuilder<Int>()
                .name(name)
                .binding(Binding.generic(getter(), { getter() }, { v -> setter(v.coerceIn(min, max)) }))
                .controller { opt -> IntegerFieldControllerBuilder.create(opt).range(min, max) }
                .build()
        )
    }
}
