// Stand-in for Minecraft's client interaction manager (class_636): breaking blocks, the game mode.
package net.minecraft;

public class class_636 {
    private final class_310 client;
    private class_1934 gameMode = class_1934.field_9215;

    class_636(class_310 client) {
        this.client = client;
    }

    /** Starts breaking: the stand-in breaks the block at once. */
    public boolean attackBlock(class_2338 pos, class_2350 direction) {
        return breakBlock(pos);
    }

    /** Continues breaking: the stand-in breaks the block at once. */
    public boolean updateBlockBreakingProgress(class_2338 pos, class_2350 direction) {
        return breakBlock(pos);
    }

    private boolean breakBlock(class_2338 pos) {
        client.field_1687.setBlock(pos, class_2246.byName("air"));
        return true;
    }

    public class_1934 method_2920() {
        return gameMode;
    }

    public void setGameMode(class_1934 gameMode) {
        this.gameMode = gameMode;
    }
}
