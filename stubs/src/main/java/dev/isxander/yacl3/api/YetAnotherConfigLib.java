// Replacement for YetAnotherConfigLib's screen builder: a titled list of categories, shown as a screen
// whose options can be set; save hands each changed value to its binding, then runs the save callback.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public record YetAnotherConfigLib(class_2561 title, List<ConfigCategory> categories, Runnable saveFunction) {
    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * The parent is ignored and the screen is only text rows with set and save, whereas YACL's
     * screen returns to the parent when closed.
     */
    public class_437 generateScreen(class_437 parent) {
        List<Option<?>> options = new ArrayList<>();
        categories.forEach(c -> c.groups().forEach(g -> options.addAll(g.options())));
        return new class_437() {
            @Override
            public List<String> rows() {
                List<String> rows = new ArrayList<>(List.of("== " + title.render() + " =="));
                for (ConfigCategory category : categories) {
                    rows.add("-- " + category.name().render() + " --");
                    for (OptionGroup group : category.groups()) {
                        rows.add(" " + group.name().render() + ":");
                        group.options().forEach(o -> rows.add(o.row()));
                    }
                }
                return rows;
            }

            @Override
            public String set(String name, String value) {
                for (Option<?> option : options) {
                    if (!option.id().equals(name)) continue;
                    try {
                        option.type(value);
                    } catch (IllegalArgumentException e) {
                        return "refused: " + e.getMessage();
                    }
                    return option.row();
                }
                return "no option " + name;
            }

            @Override
            public void save() {
                options.forEach(Option::applyValue);
                saveFunction.run();
            }
        };
    }

    public static final class Builder {
        private class_2561 title;
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable save = () -> {};

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public Builder save(Runnable save) {
            this.save = save;
            return this;
        }

        /**
         * Builds without a title or categories, whereas YACL refuses to build when either is
         * missing.
         */
        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(title, categories, save);
        }
    }
}
