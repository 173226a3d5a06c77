// Stand-in for Minecraft's net.minecraft.core.Direction (not the real enum): the six block faces.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, Axis.Y, "down"),
    UP(0, 1, 0, Axis.Y, "up"),
    NORTH(0, 0, -1, Axis.Z, "north"),
    SOUTH(0, 0, 1, Axis.Z, "south"),
    WEST(-1, 0, 0, Axis.X, "west"),
    EAST(1, 0, 0, Axis.X, "east");

    private final int dx, dy, dz;
    private final Axis axis;
    private final String name;

    Direction(int dx, int dy, int dz, Axis axis, String name) {
        this.dx = dx; this.dy = dy; this.dz = dz; this.axis = axis; this.name = name;
    }

    public int m_122429_() { return dx; }
    public int m_122430_() { return dy; }
    public int m_122431_() { return dz; }
    public int getStepX() { return dx; }
    public int getStepY() { return dy; }
    public int getStepZ() { return dz; }
    public Axis m_122434_() { return axis; }
    public Axis getAxis() { return axis; }
    public Vec3i m_122436_() { return new Vec3i(dx, dy, dz); }
    public Vec3i getNormal() { return m_122436_(); }
    public Direction m_122424_() {
        return switch (this) { case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST; };
    }
    public Direction getOpposite() { return m_122424_(); }
    public String m_122433_() { return name; }
    public String getName() { return name; }
    public int m_122416_() { return switch (this) { case SOUTH -> 0; case WEST -> 1; case NORTH -> 2; case EAST -> 3; default -> -1; }; }
    public float m_122435_() { return (float) ((m_122416_() & 3) * 90); }
    public static Direction m_122364_(double yRot) {
        int i = (int) Math.floor(yRot / 90.0D + 0.5D) & 3;
        return switch (i) { case 0 -> SOUTH; case 1 -> WEST; case 2 -> NORTH; default -> EAST; };
    }
    public static Direction fromYRot(double yRot) { return m_122364_(yRot); }
    public static Direction m_122372_(double x, double y, double z) {
        // Starting from the lowest double makes a zero vector give DOWN, the first constant,
        // whereas Minecraft starts just above zero and gives NORTH for it.
        Direction best = NORTH; double max = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double v = x * d.dx + y * d.dy + z * d.dz;
            if (v > max) { max = v; best = d; }
        }
        return best;
    }
    @Override public String m_7912_() { return name; }

    public enum Axis implements StringRepresentable {
        X("x"), Y("y"), Z("z");
        private final String name;
        Axis(String name) { this.name = name; }
        public double m_6150_(double x, double y, double z) { return this == X ? x : this == Y ? y : z; }
        public int m_7863_(int x, int y, int z) { return this == X ? x : this == Y ? y : z; }
        public boolean m_122478_() { return this != Y; }
        public boolean m_122479_() { return this == Y; }
        @Override public String m_7912_() { return name; }
    }
}
