/*
 * Annotation with one float element named value; it uses default class retention.
 */
package com.zenlelio.threedimensional;

@interface Version {
    float value();
}
