/*
 * Package-private annotation type carrying one required string element named value.
 */
package com.zenlelio.threedimensional;

@interface Author {
	String value();
}
