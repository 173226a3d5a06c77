// Stand-in for the host class com.mojang.blaze3d.vertex.DefaultVertexFormat, not the real one.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** PARTICLE */
    public static final VertexFormat f_85813_ = new VertexFormat("PARTICLE");
    /** POSITION_COLOR */
    public static final VertexFormat f_85815_ = new VertexFormat("POSITION_COLOR");
    /** POSITION_TEX */
    public static final VertexFormat f_85817_ = new VertexFormat("POSITION_TEX");
    /** NEW_ENTITY */
    public static final VertexFormat f_85812_ = new VertexFormat("NEW_ENTITY");
}
