/*
 * Package-private marker annotation with no elements.
 */
package com.zenlelio.threedimensional;

@interface Hide
{
}
