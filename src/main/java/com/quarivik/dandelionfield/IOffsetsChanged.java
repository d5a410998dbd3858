/*
 * Declares one callback that receives x and y offsets, their steps and pixel offsets.
 */
package com.quarivik.dandelionfield;

public interface IOffsetsChanged {
	void offsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep,	float pYOffsetStep, int pXPixelOffset, int pYPixelOffset);
}
