package com.zenlelio.threedimensional;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Six textured quads, one per face, each sized to its bitmap's aspect ratio and pushed out
 * cubeHalfSize from the origin. The bitmaps are decoded in the constructor but uploaded only in
 * loadTexture, so textureIDs stay 0 until that runs on the GL thread.
 */
public class PhotoCube extends Entity {
    private int numFaces = 6;
    private int[] imageFileIDs = new int[]
    {
            android.R.mipmap.sym_def_app_icon,
            android.R.mipmap.sym_def_app_icon,
            android.R.mipmap.sym_def_app_icon,
            android.R.mipmap.sym_def_app_icon,
            android.R.mipmap.sym_def_app_icon,
            android.R.mipmap.sym_def_app_icon };

    private FloatBuffer vertexBuffer;
    private FloatBuffer texBuffer;
    private int[] textureIDs = new int[numFaces];
    private Bitmap[] bitmap = new Bitmap[numFaces];
    private float cubeHalfSize = 1.2f;

    /**
     * Six faces with 4 vertices each and 3 floats of 4 bytes per vertex makes 288 bytes. A direct
     * buffer in native order is what glVertexPointer reads.
     */
    public PhotoCube(Context context) {
        // Setup vertex array buffer. Vertices in float. A float has 4 bytes
        ByteBuffer vbb = ByteBuffer.allocateDirect(numFaces * 4 * 3 * 4);
        vbb.order(ByteOrder.nativeOrder());// Use native byte order
        vertexBuffer = vbb.asFloatBuffer();// Convert from byte to float

        // Load the texture files bitmap objects
        for (int i = 0; i < numFaces; ++i) {
            // decodeStream returns null for a resource it cannot decode, and the getWidth call
            // below then throws.
            bitmap[i] = BitmapFactory.decodeStream(context.getResources()
                    .openRawResource(imageFileIDs[i]));

            float aspectRatio, actualWidthFactor, actualHeightFactor;
            int width = bitmap[i].getWidth();
            int height = bitmap[i].getHeight();

            // Scale properly for bitmap aspect ratio
            if (width > height) {
                // The longer side becomes 2.0 units and the shorter one is scaled to match. For
                // example, 200x100 gives a width of 2.0 and a height of 1.0, so the quad spans
                // ±1.0 by ±0.5. With cubeHalfSize at 1.2, neighbouring faces never meet at their
                // edges.
                aspectRatio = (float) height / width;
                actualWidthFactor = 2.0f;
                actualHeightFactor = 2.0f * aspectRatio;
            } else {
                aspectRatio = (float) width / height;
                actualWidthFactor = 2.0f * aspectRatio;
                actualHeightFactor = 2.0f;
            }

            // Put into vertex array buffer
            vertexBuffer.put(new float[] { -actualWidthFactor / 2, -actualHeightFactor / 2, 0.0f, // bottom-left
                    actualWidthFactor / 2, -actualHeightFactor / 2, 0.0f, // bottom-right
                    -actualWidthFactor / 2, actualHeightFactor / 2, 0.0f, // top-left
                    actualWidthFactor / 2, actualHeightFactor / 2, 0.0f // top-right
            });
        }
        // Rewind so that glVertexPointer starts at face 0. Without it the buffer position sits at
        // the end after the puts.
        vertexBuffer.position(0);

        // Vertex array buffer for textures
        float[] texCoords = { 0.0f, 1.0f, // A. bottom-left
                1.0f, 1.0f, // B. bottom-right
                0.0f, 0.0f, // C. top-left
                1.0f, 0.0f // D. top-right
        };

        // 8 floats per face, for 6 faces, at 4 bytes each is 192 bytes.
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(texCoords.length
                * numFaces * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        texBuffer = byteBuf.asFloatBuffer();
        // Every face gets the same mapping. The v coordinate is 1 at the bottom because bitmap
        // rows start at the top.
        for (int i = 0; i < numFaces; ++i) {
            texBuffer.put(texCoords);
        }
        texBuffer.position(0);
    }

    /**
     * Face i uses vertices 4i..4i+3 and textureIDs[i], so the order of imageFileIDs decides which
     * image lands on which face.
     */
    @Override
    public void draw(GL10 gl) {
        if (textureIDs[0] == 0)
            loadTexture(gl);
        // Counter-clockwise orientation for front-face
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // The quads wind counter-clockwise as seen from +z (bottom-left, bottom-right, top-left).
        // This matters when Scene turns on back-face culling.
        gl.glFrontFace(GL10.GL_CCW);

        // Enable the vertex and texture state
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // Point to our buffers
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);

        // Set the current color
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        // Front face
        gl.glPushMatrix();
        // Each face rotates first and then translates, so the cubeHalfSize push runs along the
        // rotated z axis. Swapping the two calls would move every face to the same spot.
        gl.glTranslatef(0.0f, 0.0f, cubeHalfSize);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDs[0]);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        // Popping restores the entity's matrix, so the next face's rotation does not add onto this
        // one.
        gl.glPopMatrix();

        // Left face
        gl.glPushMatrix();
        gl.glRotatef(270.0f, 0, 1, 0);
        gl.glTranslatef(0.0f, 0.0f, cubeHalfSize);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDs[1]);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 4, 4);
        gl.glPopMatrix();

        // Back face
        gl.glPushMatrix();
        gl.glRotatef(180.0f, 0, 1, 0);
        gl.glTranslatef(0.0f, 0.0f, cubeHalfSize);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDs[2]);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 8, 4);
        gl.glPopMatrix();

        // Right face
        gl.glPushMatrix();
        gl.glRotatef(90.0f, 0, 1, 0.0f);
        gl.glTranslatef(0.0f, 0.0f, cubeHalfSize);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDs[3]);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 12, 4);
        gl.glPopMatrix();

        // Top face
        gl.glPushMatrix();
        gl.glRotatef(270.0f, 1, 0, 0.0f);
        gl.glTranslatef(0.0f, 0.0f, cubeHalfSize);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDs[4]);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 16, 4);
        gl.glPopMatrix();

        // Bottom face
        gl.glPushMatrix();
        gl.glRotatef(90.0f, 1, 0, 0.0f);
        gl.glTranslatef(0.0f, 0.0f, cubeHalfSize);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDs[5]);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 20, 4);
        gl.glPopMatrix();

        // These are disabled so that the next thing drawn does not read from this cube's buffers
        // or textures.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    /**
     * draw calls this once, on its first run with a current GL context. The bitmaps are recycled
     * after upload, so they are not available for a second call.
     */
    public void loadTexture(GL10 gl) {
        // Generate required number of texture IDs
        gl.glGenTextures(numFaces, textureIDs, 0);
        for (int i = 0; i < numFaces; ++i) {
            // Bind each generated texture ID
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDs[i]);
            // Use nearest filtering when scaling to smaller ones...
            gl.glTexParameterf(GL10.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            // ...and have it use linear interpolation when scaling to larger
            // ones.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

            // Uploads mip level 0 with no border, and the internal format is taken from the
            // bitmap.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap[i], 0);

            // Bitmap data has been buffered into the native buffer and so
            // it is no longer needed
            bitmap[i].recycle();
        }
    }
}
