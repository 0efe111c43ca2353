/*
 * A textured quad with four corner points, drawn by OpenGL ES 1.x as a single four-vertex triangle
 * strip. Both constructors build the vertex and UV buffers once through Buffer, and draw reuses
 * them. draw only sets pointers, binds and draws, so the caller must already have enabled the
 * vertex and texture-coordinate arrays and 2D texturing.
 */
package com.zenlelio.threedimensional;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Square {
    public Vector P1;
    public Vector P2;
    public Vector P3;
    public Vector P4;

    public Color Color1 = new Color(0.5f, 0.5f, 0.5f, 0.5f);

    public Texture Texture1 = null;

    // ----------------------------------------------------------------------
    // CONSTRUCTOR

    public Square() {
        super();
        this.P1 = new Vector();
        this.P2 = new Vector();
        this.P3 = new Vector();
        this.P4 = new Vector();

        Texture1 = new Texture();
        Buffer();
    }

    public Square(Vector P1, Vector P2, Vector P3, Vector P4) {
        super();
        this.P1 = P1;
        this.P2 = P2;
        this.P3 = P3;
        this.P4 = P4;

        Texture1 = new Texture();
        Buffer();
    }

    // ----------------------------------------------------------------------
    // OPENGL ES 1.1 DRAWING

    FloatBuffer bVertices = null;
    FloatBuffer bUV = null;

    /**
     * Copies the corners' current values, so later changes to P1–P4 show only after Buffer runs
     * again. The order P3, P4, P2, P1 makes the strip triangles (P3,P4,P2) and (P4,P2,P1), which
     * share the P4–P2 edge.
     */
    public void Buffer() {
        // Set Vertices Buffer
        float[] Vertices = new float[] { P3.X, P3.Y, P3.Z, // Top Left
                P4.X, P4.Y, P4.Z, // Top Right
                P2.X, P2.Y, P2.Z, // Bottom Left
                P1.X, P1.Y, P1.Z // Bottom Right
        };
        bVertices = Helper.ArrayToFloatBuffer(Vertices);

        // Set UV Texture-Coords
        float[] UV = new float[] { 0.0f, 1.0f,
                1.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 0.0f
        };
        bUV = Helper.ArrayToFloatBuffer(UV);
    }

    void draw(GL10 gl) {
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, bVertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, bUV);

        // The upload needs the gl handle that only draw receives. CreateFromBitmap clears Bitmap1,
        // so this runs once per bitmap.
        if ((Texture1.ID == 0) && (Texture1.Bitmap1 != null))
            Texture1.CreateFromBitmap(gl);

        if (Texture1.ID != 0)
            gl.glBindTexture(GL10.GL_TEXTURE_2D, Texture1.ID);

        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    // ----------------------------------------------------------------------
    // UTILS

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
