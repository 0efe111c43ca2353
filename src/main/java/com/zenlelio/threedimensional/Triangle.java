/*
 * Holds three corner vectors. The constructor with no arguments gives each corner its own new
 * Vector at the origin.
 */
package com.zenlelio.threedimensional;

public class Triangle {
    public Vector P1;
    public Vector P2;
    public Vector P3;

    public Triangle(Vector p1, Vector p2, Vector p3) {
        P1 = p1;
        P2 = p2;
        P3 = p3;
    }
    public Triangle() {
        P1 = new Vector();
        P2 = new Vector();
        P3 = new Vector();
    }

}
