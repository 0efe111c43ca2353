/*
 * Per-vertex position, normal and texture coordinate. The one-argument constructor keeps the given
 * Position reference and zeroes the other two.
 */
package com.zenlelio.threedimensional;

public class Vertex {

public Vector Position;//3 * 4 Byte = 12 Byte
public Vector Normal;//3 * 4 Byte = 12 Byte
public Vector TextureUVW;//3 * 4 Byte = 12 Byte

public Vertex()
{
	this.Position = new Vector();
	this.Normal = new Vector();
	this.TextureUVW = new Vector();
}
public Vertex(Vector Position)
{
	this.Position = Position;
	this.Normal = new Vector();
	this.TextureUVW = new Vector();
}

}
