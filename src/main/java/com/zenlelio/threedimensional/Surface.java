/*
 * Builds a mesh from a growing list of vertices and draws it with OpenGL ES 1.x client-side
 * arrays. Type picks the primitive that groups the vertices, and Color1 tints the whole draw.
 * Adding or clearing vertices marks the packed arrays stale. draw calls Buffer, which repacks
 * positions, UVs and normals only when they are stale. It then enables the arrays the type needs,
 * uploads the texture on first use, draws every vertex and disables all array and texture state
 * again.
 */
package com.zenlelio.threedimensional;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Surface {
    /**
     * None is only the field's initial value. A surface drawn as None sets up its arrays but
     * issues no draw call.
     */
    public enum ETyp {None, LINES, LINE_STRIP, LINE_LOOP, TRIANGLES, TRIANGLE_STRIP};
    
    public Color Color1 = new Color(0.5f, 0.5f, 0.5f, 0.5f);

    private Texture Texture1 = null;
    private ETyp Type = ETyp.None;
    private List<Vertex> Vertices = new ArrayList<Vertex>();
    /**
     * False once Vertices has changed through this class since the last Buffer; Buffer rebuilds
     * only while it is false.
     */
    private boolean buffered = false;

    // ----------------------------------------------------------------------
    // CONSTRUCTOR

    public Surface() {
        super();
        this.Type = ETyp.TRIANGLES;
        this.Texture1 = new Texture();
    }

    public Surface(ETyp t) {
        super();
        this.Type = t;
        this.Texture1 = new Texture();
    }

    public void SetType(ETyp t) {
        this.Type = t;
    }

    public void SetTypeLines() {
        this.Type = ETyp.LINES;
    }

    public void SetTypeLineStrip() {
        this.Type = ETyp.LINE_STRIP;
    }

    public void SetTypeLineLoop() {
        this.Type = ETyp.LINE_LOOP;
    }

    public void SetTypeTriangles() {
        this.Type = ETyp.TRIANGLES;
    }

    public void SetTypeTriangleStrip() {
        this.Type = ETyp.TRIANGLE_STRIP;
    }
    
    public void SetColor(float r, float g, float b, float a) {
        Color1 = new Color(r, g, b, a);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
    
    /**
     * The new Texture starts with ID 0, so the next draw uploads f.
     */
    public void SetTexture(Bitmap f){
        Texture1 = new Texture(f);
    }

    // ----------------------------------------------------------------------
    // VERTICES, NORMALS, UVs

    public void ClearVertices() {
        Vertices.clear();
        buffered = false;
    }

    /**
     * Returns the live list, not a copy. Edits made through it leave buffered unchanged, so draw
     * keeps the old arrays until a method here marks them stale.
     */
    public List<Vertex> ListVertices() {
        return this.Vertices;
    }

    public void AddVertex(Vertex v) {
        Vertices.add(v);
        buffered = false;
    }

    public void AddLine(Vertex v1, Vertex v2) {
        Vertices.add(v1);
        Vertices.add(v2);
        buffered = false;
    }

    public void AddTriangle(Vertex v1, Vertex v2, Vertex v3) {
        Vertices.add(v1);
        Vertices.add(v2);
        Vertices.add(v3);
        buffered = false;
    }

    /**
     * Vertices are appended as given, and only Type groups them at draw time. For example, under
     * TRIANGLE_STRIP, v1..v4 form the triangles (v1,v2,v3) and (v2,v3,v4).
     */
    public void AddQuad(Vertex v1, Vertex v2, Vertex v3, Vertex v4) {
        Vertices.add(v1);
        Vertices.add(v2);
        Vertices.add(v3);
        Vertices.add(v4);
        buffered = false;
    }

    // ----------------------------------------------------------------------
    // OPENGL ES 1.1 DRAWING

    FloatBuffer bVertices = null;
    FloatBuffer bUV = null;
    FloatBuffer bNormal = null;

    /**
     * Packs n vertices into parallel arrays of 3n, 2n and 3n floats; e.g. 3 vertices give 9
     * position, 6 UV and 9 normal values. Only X and Y of TextureUVW are used. An empty list
     * yields empty buffers, and draw then draws zero vertices.
     */
    public void Buffer() {
        if (buffered) return;

        float[] Vs = new float[Vertices.size() * 3];
        float[] UVs = new float[Vertices.size() * 2];
        float[] Ns = new float[Vertices.size() * 3];

        // Set Vertices Buffer / Array
        for (int i = 0; i < Vertices.size(); i++) {
            Vs[i * 3 + 0] = Vertices.get(i).Position.X;
            Vs[i * 3 + 1] = Vertices.get(i).Position.Y;
            Vs[i * 3 + 2] = Vertices.get(i).Position.Z;
        } 
        bVertices = Helper.ArrayToFloatBuffer(Vs);

        // Set UV (TextureUVW) Buffer / Array
        for (int i = 0; i < Vertices.size(); i++) {
            UVs[i * 2 + 0] = Vertices.get(i).TextureUVW.X;
            UVs[i * 2 + 1] = Vertices.get(i).TextureUVW.Y;
        } 
        bUV = Helper.ArrayToFloatBuffer(UVs);

        // Set Normals Buffer / Array
        for (int i = 0; i < Vertices.size(); i++) {
            Ns[i * 3 + 0] = Vertices.get(i).Normal.X;
            Ns[i * 3 + 1] = Vertices.get(i).Normal.Y;
            Ns[i * 3 + 2] = Vertices.get(i).Normal.Z;
        }
        bNormal = Helper.ArrayToFloatBuffer(Ns);

        buffered = true;
    }

    public void draw(GL10 gl) {
        Buffer();

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        // Line types take their width from ThreeDimensional.LineWidth. Only the triangle types
        // enable the normal array.
        switch (Type) {
            case LINES:
                gl.glLineWidth(ThreeDimensional.LineWidth);
                break;
            case LINE_STRIP:
                gl.glLineWidth(ThreeDimensional.LineWidth);
                break;
            case LINE_LOOP:
                gl.glLineWidth(ThreeDimensional.LineWidth);
                break;
            case TRIANGLES:
                gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
                break;
            case TRIANGLE_STRIP:
                gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
                break;
        }

        if (Texture1.ID != 0) {
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnable(GL10.GL_TEXTURE_2D);
        } 

        gl.glColor4f(Color1.Red, Color1.Green, Color1.Blue, Color1.Alpha);
        // All three pointers are set every time, but GL reads only the arrays enabled above, so
        // the normal pointer is ignored for lines.
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, bVertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, bUV);
        gl.glNormalPointer(GL10.GL_FLOAT, 0, bNormal);

        // CreateFromBitmap clears Bitmap1, so this upload happens once per bitmap.
        if ((Texture1.ID == 0) && (Texture1.Bitmap1 != null))
            Texture1.CreateFromBitmap(gl);

        if (Texture1.ID != 0)
            gl.glBindTexture(GL10.GL_TEXTURE_2D, Texture1.ID);

        // Every vertex goes to one call. Under TRIANGLES, leftover vertices are dropped, e.g. 7
        // vertices give 2 triangles.
        switch (Type) {
            case LINES:
                gl.glDrawArrays(GL10.GL_LINES, 0, Vertices.size());
                break;
            case LINE_STRIP:
                gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, Vertices.size());
                break;
            case LINE_LOOP:
                gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, Vertices.size());
                break;
            case TRIANGLES:
                gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Vertices.size());
                break;
            case TRIANGLE_STRIP:
                gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, Vertices.size());
                break;
        }

        // All three arrays and texturing are disabled whichever ones were enabled, so no array or
        // texture state leaks to the next draw.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

}
