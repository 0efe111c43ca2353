/*
 * GLSurfaceView renderer. onSurfaceCreated sets the global fixed-function state once,
 * onSurfaceChanged rebuilds the viewport and perspective projection for the new size, and
 * onDrawFrame hands every frame to Scene1.
 */
package com.zenlelio.threedimensional;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyGLRenderer implements GLSurfaceView.Renderer {

	public Scene Scene1 = new Scene();

	@Override
	public void onSurfaceCreated(GL10 GL, EGLConfig config) {
		GL.glClearDepthf(1f);
		GL.glEnable(GL10.GL_DEPTH_TEST);
		GL.glDepthFunc(GL10.GL_LESS);
		GL.glDisable(GL10.GL_CULL_FACE);
		
	    GL.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	    
	    GL.glShadeModel(GL10.GL_SMOOTH);
	    GL.glDisable(GL10.GL_DITHER);
	    // With colour material on, the glColor4f calls in Cube and Line feed the lit material
	    // colour.
	    GL.glEnable(GL10.GL_COLOR_MATERIAL);	    
	    // Normals are renormalized, so lighting stays correct when entities apply a non-unit
	    // Scale.
	    GL.glEnable(GL10.GL_NORMALIZE);
	    
	}

	@Override
	public void onSurfaceChanged(GL10 GL, int width, int height) {
		// Prevents division by zero in the aspect ratio; e.g. an 800x0 surface is treated as
		// 800x1.
		if (height == 0)
			height = 1;

		GL.glViewport(0, 0, width, height);
		GL.glMatrixMode(GL10.GL_PROJECTION);
		GL.glLoadIdentity();
		GLU.gluPerspective(GL, ThreeDimensional.CameraFieldOfViewY, (float) width / height,
				ThreeDimensional.CameraNear, ThreeDimensional.CameraFar);

		// Switches back so later matrix calls, such as Camera's, act on the modelview.
		GL.glMatrixMode(GL10.GL_MODELVIEW);
		GL.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 GL) {
		Scene1.Draw(GL);
	}
}
