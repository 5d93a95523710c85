// Stand-in for Minecraft's mutable text (class_5250): content, a style and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    /**
     * Only %s and %n$s placeholders are replaced, so a %% keeps both percent signs, whereas
     * Minecraft's translated text turns it into one.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");

    private final String literal;
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.EMPTY;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for literal text. */
    public String key() {
        return key;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_27694(st -> st.method_27703(class_5251.method_27717(formatting.rgb)));
    }

    @Override
    public String render() {
        StringBuilder out = new StringBuilder();
        render(out, null, new Integer[1]);
        return out.toString();
    }

    private void render(StringBuilder out, Integer inherited, Integer[] current) {
        Integer color = style.color != null ? style.color : inherited;
        if (key == null) {
            emit(out, literal, color, current);
        } else {
            Matcher m = ARG.matcher(class_1074.method_4662(key));
            int next = 0;
            StringBuilder format = new StringBuilder();
            while (m.find()) {
                m.appendReplacement(format, "");
                emit(out, format.toString(), color, current);
                format.setLength(0);
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                if (arg instanceof class_5250 text) text.render(out, color, current);
                else emit(out, String.valueOf(arg), color, current);
            }
            m.appendTail(format);
            emit(out, format.toString(), color, current);
        }
        for (class_2561 sibling : siblings) ((class_5250) sibling).render(out, color, current);
    }

    private static void emit(StringBuilder out, String s, Integer color, Integer[] current) {
        if (s.isEmpty()) return;
        if (!Objects.equals(color, current[0])) out.append(color == null ? "§r" : String.format("§#%06x", color));
        current[0] = color;
        out.append(s);
    }
}
