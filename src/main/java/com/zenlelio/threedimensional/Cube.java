/*
 * Box entity built from six Square faces centred on the entity position. Set creates the faces and
 * must run before any colour, texture or draw call, since the array starts with only nulls. Draw
 * applies the entity transform, then for each face sets its colour and an axis-aligned normal
 * before drawing it. Texture state is enabled only when the first face's texture ID is nonzero.
 * The colour and texture setters hand shared objects to all faces at once.
 */
package com.zenlelio.threedimensional;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Cube extends Entity
{


	
	/**
	 * Face order is fixed as top, bottom, -X, +X, -Z, +Z; the normals chosen in draw rely on this
	 * order.
	 */
	private Square[] Squares = new Square[6];
	
	/**
	 * Position is stored by reference, so later edits to the caller's Vector move the cube.
	 */
	public void Set(Vector Position, float	pw, float ph, float pd,  Color color)
	{
		super.Position = Position;

		// Half extents, so the box spans -x..+x, -y..+y and -z..+z around its origin; e.g. pw=2,
		// ph=4, pd=6 puts corner P1 at (-1, 2, 3).
		float x=pw/2f;
		float y=ph/2f;
		float z=pd/2f;

		// P1 to P4 form the top ring at +y, and P5 to P8 form the bottom ring directly below them
		// in the same order.
		Vector P1=new Vector(-x,+y,+z);
		Vector P2=new Vector(+x,+y,+z);
		Vector P3=new Vector(+x,+y,-z);
		Vector P4=new Vector(-x,+y,-z);
		Vector P5=new Vector(-x,-y,+z);
		Vector P6=new Vector(+x,-y,+z);
		Vector P7=new Vector(+x,-y,-z);
		Vector P8=new Vector(-x,-y,-z);
		
		// Each face lists its corners going round its edge; e.g. the -X face uses P1, P4, P8, P5,
		// all of which have x = -x.
		Squares[0] = new Square(P1, P2, P3, P4);
		Squares[1] = new Square(P8, P7, P6, P5);
		Squares[2] = new Square(P1, P4, P8, P5);
		Squares[3] = new Square(P3, P2, P6, P7);
		Squares[4] = new Square(P4, P3, P7, P8);
		Squares[5] = new Square(P2, P1, P5, P6);

		// Every face starts out holding the same Color instance.
		SetColorFaces(color, color, color, color, color, color);
	}


	public void SetColor(float r, float g, float b, float a)
	{
		Color color = new Color(r, g, b, a);
		SetColorFaces(color, color, color, color, color, color);
	}
	


	/**
	 * Arguments map to faces in the order top, bottom, -X, +X, -Z, +Z.
	 */
	public void SetColorFaces(Color c1, Color c2, Color c3, Color c4, Color c5, Color c6)
	{
		Squares[0].Color1 = c1;
		Squares[1].Color1 = c2;
		Squares[2].Color1 = c3;
		Squares[3].Color1 = c4;
		Squares[4].Color1 = c5;
		Squares[5].Color1 = c6;
	}

	/**
	 * Needs Helper.context to be set first; on an IOException the message is printed and the faces
	 * keep their previous textures.
	 */
	public void SetTextureWood()
	{
		try (InputStream in = Helper.context.getAssets().open("wood.png")) {
			SetTexture(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			System.out.println("problem context.getAssets().open('...')\n" + e.getMessage());
		}
	}

	public void SetTextureABC()
	{
		try (InputStream in = Helper.context.getAssets().open("abc.png")) {
			SetTexture(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			System.out.println("problem context.getAssets().open('...')\n" + e.getMessage());
		}
	}
	
	
	/**
	 * A single Texture built from the bitmap is shared by all six faces.
	 */
	public void SetTexture(Bitmap pPic)
	{
		Texture t = new Texture(pPic);
		Squares[0].Texture1 = t;
		Squares[1].Texture1 = t;
		Squares[2].Texture1 = t;
		Squares[3].Texture1 = t;
		Squares[4].Texture1 = t;
		Squares[5].Texture1 = t;
	}


	@Override
	public void draw(GL10 GL)
	{
		GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// Only the first face is checked, which matches SetTexture giving every face the same
		// texture.
		if (Squares[0].Texture1.ID != 0)
		{
			GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			GL.glEnable(GL10.GL_TEXTURE_2D);
		}
		
		GL.glPushMatrix();
		GL.glTranslatef(Position.X, Position.Y, Position.Z);  
		GL.glRotatef(Rotate.X, 1f, 0f, 0f);
		GL.glRotatef(Rotate.Y, 0f, 1f, 0f);
		GL.glRotatef(Rotate.Z, 0f, 0f, 1f);
		GL.glScalef(Scale.X, Scale.Y, Scale.Z);


		// These settings take effect only while GL_CULL_FACE is enabled, and
		// MyGLRenderer.onSurfaceCreated disables it.
		GL.glCullFace(GL10.GL_BACK);		    
		GL.glFrontFace(GL10.GL_CCW);   					

		GL.glEnable(GL10.GL_BLEND);
		GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// With GL_COLOR_MATERIAL on, this colour also acts as the lit material colour; the normal
		// that follows matches the top face at +Y.
		Color c = Squares[0].Color1;
		GL.glColor4f(c.Red, c.Green, c.Blue, c.Alpha);
		GL.glNormal3f(0f, 1f, 0f);
		Squares[0].draw(GL);

		c = Squares[1].Color1;
		GL.glColor4f(c.Red, c.Green, c.Blue, c.Alpha);
		GL.glNormal3f(0f, -1f, 0f);
		Squares[1].draw(GL);

		c = Squares[2].Color1;
		GL.glColor4f(c.Red, c.Green, c.Blue, c.Alpha);
		GL.glNormal3f(-1f, 0f, 0f);
		Squares[2].draw(GL);

		c = Squares[3].Color1;
		GL.glColor4f(c.Red, c.Green, c.Blue, c.Alpha);
		GL.glNormal3f(1f, 0f, 0f);
		Squares[3].draw(GL);

		c = Squares[4].Color1;
		GL.glColor4f(c.Red, c.Green, c.Blue, c.Alpha);
		GL.glNormal3f(0f, 0f, -1f);
		Squares[4].draw(GL);

		c = Squares[5].Color1;
		GL.glColor4f(c.Red, c.Green, c.Blue, c.Alpha);
		GL.glNormal3f(0f, 0f, 1f);
		Squares[5].draw(GL);
		
		GL.glPopMatrix();

		// Texture state is switched off unconditionally, so the next entity starts untextured.
		GL.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		GL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		GL.glDisable(GL10.GL_TEXTURE_2D);
	}
	
	/**
	 * Draws a standalone cube with corners at ±1, scaled by 0.5 to edge length 1, in
	 * half-transparent red. It ignores Squares, Rotate and Scale, and it leaves the front face set
	 * to clockwise.
	 */
	public void drawtest(GL10 GL)
	{
		GL.glFrontFace(GL10.GL_CW);
		GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		Helper.glVertexPointer(GL, new float[]
		                   	   {
								 -1, -1, -1, 
								 1, -1, -1, 
								 1, 1, -1, 
								 -1, 1, -1, 
								 -1, -1, 1,
								 1, -1, 1, 
								 1, 1, 1, 
								 -1, 1, 1,
		                   	   });
		GL.glPushMatrix();
		GL.glTranslatef(Position.X, Position.Y, Position.Z);
		GL.glScalef(0.5f, 0.5f, 0.5f);
		GL.glColor4f(1f, 0f, 0f, 0.5f);
		// The 36 indices make 12 triangles, two per face, and each index points into the eight
		// corners above.
		GL.glDrawElements(GL10.GL_TRIANGLES, 36, GL10.GL_UNSIGNED_BYTE,
		ByteBuffer.wrap(new byte[]
		           	    {
		             	    0,4,5,		0,5,1,
		             	    1,5,6,		1,6,2,
		             	    2,6,7,		2,7,3,		      
		             	    3,7,4,		3,4,0,	
		             	    4,7,6,		4,6,5,		
		             	    3,0,1, 		3,1,2,			
		           	    })
     	    );
		GL.glPopMatrix();
		GL.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
	








	/**
	 * Sets, for both sides, a grey ambient, a diffuse taken from the given colour, a white
	 * specular, shininess 5 and no emission.
	 */
	private void Material(GL10 GL, Color pcolor)
	{
		float[] color = new float[]{ pcolor.Red, pcolor.Green, pcolor.Blue, pcolor.Alpha };
		GL.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, Helper.ArrayToFloatBuffer(new float[]{ 0.7f, 0.7f, 0.7f, 1.0f }));
		GL.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, Helper.ArrayToFloatBuffer(color));
		GL.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, Helper.ArrayToFloatBuffer(new float[]{ 1.0f, 1.0f, 1.0f, 1.0f }));
		GL.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 5f);
		GL.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, Helper.ArrayToFloatBuffer(new float[]{ 0.0f, 0.0f, 0.0f, 1.0f }));
	 }
	
}
