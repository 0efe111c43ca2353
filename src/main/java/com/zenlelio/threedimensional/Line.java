/*
 * Line-segment entity between two points, held in a two-vertex native float buffer. Set, SetP1,
 * SetP2, SetP12 and the constructors rebuild the buffer. Draw applies the entity transform, turns
 * lighting off for the duration, and renders the segment with alpha blending in Color1.
 */
package com.zenlelio.threedimensional;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Line extends Entity
{
	private Vector P1;
	private Vector P2;
	/**
	 * Defaults to half grey at half alpha; SetColor mutates this instance, while SetColorObj
	 * replaces it with a copy.
	 */
	public Color Color1 = new Color(0.5f, 0.5f, 0.5f, 0.5f);

	public Line()
	{
		P1 = new Vector(0, 0, 0);
		P2 = new Vector(0, 0, 0);
		Buffer();
	}
	
	public Line(Vector P1, Vector P2)
	{
		this.P1 = P1;
		this.P2 = P2;
		Buffer();
	}

	public void Set(Vector pP1, Vector pP2)
	{
		P1 = pP1;
		P2 = pP2;
		Buffer();
	}
	
	
	public void SetP1(float pX1, float pY1, float pZ1)
	{
		P1.X = pX1;
		P1.Y = pY1;
		P1.Z = pZ1;
		Buffer();
	}

	/**
	 * Returns the live point, so editing it changes nothing on screen until Buffer is called
	 * again.
	 */
	public Vector GetP1()
	{
		return P1;
	}

	public void SetP2(float pX2, float pY2, float pZ2)
	{
		P2.X = pX2;
		P2.Y = pY2;
		P2.Z = pZ2;
		Buffer();
	}
	
	public Vector GetP2()
	{
		return P2;
	}
		
	public void SetP12(float pX1, float pY1, float pZ1, float pX2, float pY2, float pZ2)
	{
		P1.X = pX1;
		P1.Y = pY1;
		P1.Z = pZ1;
		P2.X = pX2;
		P2.Y = pY2;
		P2.Z = pZ2;
		Buffer();
	}
			
	public void SetColor(float pRed, float pGreen, float pBlue, float pAlpha)
	{
		Color1.Red = pRed;
		Color1.Green = pGreen;
		Color1.Blue = pBlue;
		Color1.Alpha = pAlpha;
	}
	
	public void SetColorObj(Color C)
	{
		Color1 = new Color(C);
	}
	
	FloatBuffer bVertices = null;
	/**
	 * Snapshots the current P1 and P2 coordinates; the later draw uses this snapshot, not the
	 * vectors themselves.
	 */
	public void Buffer()
	{
		bVertices = Helper.ArrayToFloatBuffer(new float[]
        {
			P1.X,
			P1.Y,
			P1.Z,
			P2.X,
			P2.Y,
			P2.Z,
        });
	}
	

	@Override
	public void draw(GL10 GL)
	{
		GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// Width comes from the static ThreeDimensional.LineWidth and applies to every line drawn
		// afterwards.
		GL.glLineWidth(ThreeDimensional.LineWidth);
		
		GL.glPushMatrix();
		GL.glTranslatef(Position.X, Position.Y, Position.Z);  
		GL.glRotatef(Rotate.X, 1f, 0f, 0f);
		GL.glRotatef(Rotate.Y, 0f, 1f, 0f);
		GL.glRotatef(Rotate.Z, 0f, 0f, 1f);
		GL.glScalef(Scale.X, Scale.Y, Scale.Z);
		
		// Lighting is turned off so the line shows its flat colour. It is re-enabled afterwards
		// only if it was on before.
		boolean lighting = ((GL11) GL).glIsEnabled(GL10.GL_LIGHTING);
		GL.glDisable(GL10.GL_LIGHTING);

		GL.glEnable(GL10.GL_BLEND);
		GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GL.glColor4f(Color1.Red, Color1.Green, Color1.Blue, Color1.Alpha);
		GL.glVertexPointer(3, GL10.GL_FLOAT, 0, bVertices);
		// Draws vertices 0 and 1 as one segment.
		GL.glDrawArrays(GL10.GL_LINES, 0 , 2 );

		if (lighting)
			GL.glEnable(GL10.GL_LIGHTING);
				
		GL.glPopMatrix();
		
		// Blending stays enabled after this method returns.
		GL.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

}
