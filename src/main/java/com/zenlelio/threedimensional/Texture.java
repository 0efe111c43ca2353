/*
 * Pairs a bitmap with an OpenGL texture name, where ID 0 means no texture exists. CreateFromBitmap
 * frees any earlier texture, then generates and fills a new one from Bitmap1, then recycles and
 * nulls the bitmap. Callers check Bitmap1 before calling it.
 */
package com.zenlelio.threedimensional;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
    public int ID = 0;
    public Bitmap Bitmap1;

    public Texture() {
        Bitmap1 = null;
    }

    public Texture(Bitmap b) {
        Bitmap1 = b;
    }

    // ----------------------------------------------------------------------
    // TEXTURE CODE

    public void CreateFromBitmap(GL10 gl) {
        // Deleting first keeps a re-upload from leaving the old GL texture allocated.
        DeleteTexture(gl);

        int[] textures = new int[1];

        // Create a texture
        gl.glGenTextures(1, textures, 0);
        ID = textures[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, ID);

        // Handle textures
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        // Copy the image to the allocated texture
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, Bitmap1, 0);

        // Clean up
        Bitmap1.recycle();
        Bitmap1 = null;
    }

    public void DeleteTexture(GL10 gl) {
        // glGenTextures never returns 0, so 0 means there is nothing to delete, and repeated calls
        // do nothing.
        if (ID == 0) return;
        
        // delete texture
        int[] textures = new int[1];
        textures[0] = ID;
        gl.glDeleteTextures(1, textures, 0);
        ID = 0;
    }
}
