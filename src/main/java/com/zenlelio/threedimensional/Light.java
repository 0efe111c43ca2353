/*
 * Light entity that configures fixed-function light 0. Draw enables lighting, sets the global and
 * per-light ambient, diffuse and specular colours, and places the light using the direction from
 * Position toward PositionLookAt. The setters store copies of their vectors.
 */
package com.zenlelio.threedimensional;

import javax.microedition.khronos.opengles.GL10;

public class Light extends Entity
{

	public Vector PositionLookAt = new Vector(0, 0, 0);
	
	public void SetPosition(Vector Position)
	{
		this.Position = new Vector(Position);
	}

	public void SetPositionLookAt(Vector PositionLookAt)
	{
		this.PositionLookAt = new Vector(PositionLookAt);
	}
		
	@Override
	public void draw(GL10 GL)
	{		
		// The identity modelview means the light position is taken in eye coordinates, untouched
		// by the camera transform; the push/pop restores the camera matrix afterwards.
		GL.glPushMatrix();
		GL.glMatrixMode(GL10.GL_MODELVIEW);
		GL.glLoadIdentity();
		
		GL.glEnable(GL10.GL_LIGHTING);
		GL.glLightModelfv(GL10.GL_LIGHT_MODEL_AMBIENT, Helper.ArrayToFloatBuffer(new float[]{ 0.2f, 0.2f, 0.2f, 1.0f }));
		Vector direction = Vector.Direction(Position, PositionLookAt);
		// A w of 1 makes GL treat this as a positional light located at these coordinates rather
		// than as a directional light.
		float[] PositionArray =  new float[]{ direction.X, direction.Y, direction.Z, 1};
		GL.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, Helper.ArrayToFloatBuffer(new float[]{ 0.2f, 0.2f, 0.2f, 1.0f }));
		GL.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, Helper.ArrayToFloatBuffer(new float[]{ 0.8f, 0.8f, 0.8f, 1.0f }));
		GL.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR, Helper.ArrayToFloatBuffer(new float[]{ 1.0f, 1.0f, 1.0f, 1.0f }));
		GL.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, Helper.ArrayToFloatBuffer(PositionArray));
		// Two-sided lighting makes back faces lit as well.
		GL.glLightModelx(GL10.GL_LIGHT_MODEL_TWO_SIDE, GL10.GL_TRUE);
		GL.glEnable(GL10.GL_LIGHT0);
		
		GL.glPopMatrix();
	}
	

}
