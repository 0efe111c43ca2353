/*
 * Base scene node holding a transform and a list of meshes. Draw applies a translate, then
 * rotations in degrees about X, Y and Z, then a scale, all inside a push/pop so the transform does
 * not leak to siblings. It then draws every mesh under that transform.
 */
package com.zenlelio.threedimensional;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Entity implements IEntity {
	public Vector Position = new Vector(0, 0, 0), Rotate = new Vector(0, 0, 0),
			Scale = new Vector(1, 1, 1);
	/**
	 * Created in the constructor and returned directly by ListMeshes, so callers who edit that
	 * list change what draw renders.
	 */
	private List<Mesh> Meshes;
	public float angle = 0;
	public String ID = "";

	public void ClearMeshes() {
		Meshes.clear();
	}

	public void AddMesh(Mesh m) {
		Meshes.add(m);
	}

	public List<Mesh> ListMeshes() {
		return Meshes;
	}

	public Entity() {
		Meshes = new ArrayList<Mesh>();
	}

	@Override
	public void draw(GL10 GL) {

		GL.glPushMatrix();
		GL.glTranslatef(Position.X, Position.Y, Position.Z);
		// Because the rotation calls are issued in X, Y, Z order, vertices are rotated about Z
		// first.
		GL.glRotatef(Rotate.X, 1, 0, 0);
		GL.glRotatef(Rotate.Y, 0, 1, 0);
		GL.glRotatef(Rotate.Z, 0, 0, 1);
		GL.glScalef(Scale.X, Scale.Y, Scale.Z);

		GL.glCullFace(GL10.GL_BACK);
		GL.glFrontFace(GL10.GL_CCW);

		GL.glEnable(GL10.GL_BLEND);
		GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		for (Mesh m : Meshes) {
			m.draw(GL);
		}

		GL.glPopMatrix();
	}

}
