package com.dorlara.ccerpmobile.ui.control;

/**
 * Reads and writes an int position held by the implementer.
 */
public interface IPositionManager {
	int getCurrentPosition();
	void setCurrentPosition(int currentPosition);
}
