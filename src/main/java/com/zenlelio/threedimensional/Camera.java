/*
 * Camera entity: draw wipes the frame to opaque white, clears depth, then loads a modelview that
 * looks from Position toward PositionLookAt with +Y up.
 */
package com.zenlelio.threedimensional;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

public class Camera extends Entity {
	public Vector PositionLookAt = new Vector(0, 0, 0);
	
	@Override
	public void draw(GL10 gl) {
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		// Anything drawn earlier in the frame is erased here, so the camera must be drawn first.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl, Position.X, Position.Y, Position.Z, PositionLookAt.X, PositionLookAt.Y, PositionLookAt.Z, 0.0f, 1.0f, 0.0f);		
	}
}
