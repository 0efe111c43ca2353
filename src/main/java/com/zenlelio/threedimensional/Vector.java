/*
 * A mutable three-float vector. Set and Add change the instance in place, while Direction returns
 * a new one.
 */
package com.zenlelio.threedimensional;

public class Vector {

	public float X;
	public float Y;
	public float Z;

	public Vector(float X,float Y,float Z) {
		this.X = X;
		this.Y = Y;
		this.Z = Z;
	}
	public Vector(Vector value) {
		this.X = value.X;
		this.Y = value.Y;
		this.Z = value.Z;
	}
	public Vector() {
		this.X = 0;
		this.Y = 0;
		this.Z = 0;
	}
	public void Set(float X,float Y,float Z) {
		this.X = X;
		this.Y = Y;
		this.Z = Z;
	}

	public void Add(Vector value) {
		this.X = this.X + value.X;
		this.Y = this.Y + value.Y;
		this.Z = this.Z + value.Z;
	}

	/**
	 * The length is clamped to at least 1, so the result is a unit vector only when the points are
	 * 1 or more apart. For example, a=(0,0,0) and b=(0,0,4) give (0,0,1), but b=(0,0,0.5) gives
	 * (0,0,0.5), and equal points give (0,0,0) with no divide by zero.
	 */
	public static Vector Direction(Vector a, Vector b)
	{
		float x2 = b.X - a.X;
		float y2 = b.Y - a.Y;
		float z2 = b.Z - a.Z;

		float h = (float)Math.sqrt(x2 * x2 + y2 * y2 + z2 * z2);

		if (h < 1.0f) h = 1.0f;

		x2 = x2 / h;
		y2 = y2 / h;
		z2 = z2 / h;

		return new Vector(x2, y2, z2);
	}



}
