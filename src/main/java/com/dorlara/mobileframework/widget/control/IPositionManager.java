/*
 * Lets an implementer expose and accept one current integer position.
 */
package com.dorlara.mobileframework.widget.control;

public interface IPositionManager {
	int getCurrentPosition();
	void setCurrentPosition(int currentPosition);
}
