/*
 * Moves a point by a distance along an angle in degrees, measured from the positive x axis toward
 * positive y, and stores it for getX and getY, which read 0 until movePoint runs.
 */
package app.ui;

public class PointProjector {
    private float x = 0, y = 0;

    public void movePoint(float sx, float sy, float distance, float ang) {

        // Each branch reduces the angle to 0–90 degrees and sets signs per quadrant, giving sx +
        // cos(ang)·d and sy + sin(ang)·d; for ang 150 and d 10, x = sx − cos 30°·10 ≈ sx − 8.66
        // and y = sy + 5.
        if(ang < 90) {
            x = sx + (float)Math.cos((float)(Math.PI * ang / 180)) * distance;
            y = sy + (float)Math.sin((float)(Math.PI * ang / 180)) * distance;
        } else if(ang == 90) {
            x = sx;
            y = sy + distance;
        } else if(ang > 90 && ang < 180){
            x = sx - (float)Math.cos((float)(Math.PI * (180 - ang)/180)) * distance;
            y = sy + (float)Math.sin((float)(Math.PI * (180 - ang)/180)) * distance;
        } else if(ang == 180) {
            x = sx - distance;
            y = sy;
        } else if(ang > 180 && ang < 270) {
            x = sx - (float)Math.cos((float)(Math.PI * (ang - 180)/180)) * distance;
            y = sy - (float)Math.sin((float)(Math.PI * (ang - 180)/180)) * distance;
        } else if(ang == 270) {
            x = sx;
            y = sy - distance;
        } else {
            x = sx + (float)Math.cos((float)(Math.PI * (360 - ang)/180)) * distance;
            y = sy - (float)Math.sin((float)(Math.PI * (360 - ang)/180)) * distance;
        }
    }

    public float getY() {
        return y;
    }
    public float getX() {
        return x;
    }
}
