// Stand-in for Minecraft's screen (class_437): a config screen that the stand-in client shows as
// rows of text, whose entries can be set and saved.
package net.minecraft;

import java.util.List;

public abstract class class_437 {
    /** What the screen shows, a row a line. */
    public abstract List<String> rows();

    /** Types value into the entry named name; returns the entry's row, or why the value is refused. */
    public abstract String set(String name, String value);

    public abstract void save();
}
