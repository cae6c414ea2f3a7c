/*
 * Lets screens request a switch to another screen and query the drawing area's size and font
 * metrics without knowing the panel.
 */
package org.cyrevel.screen;

import java.awt.Font;
import java.awt.FontMetrics;

public interface ManagerInterface {

    //Screen change requests
    void startNewGame();
    void pauseGame();
    void resumeGame();
    void endGame();
    void nextLevel();
    void showTitle();
    void showOptions();

    //Drawing queries
    int getWidth();
    int getHeight();
    FontMetrics getFontMetrics(Font f);

}
