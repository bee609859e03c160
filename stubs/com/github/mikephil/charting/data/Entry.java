// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): one chart point (x, y, extra data).
package com.github.mikephil.charting.data;

public class Entry {
    private float x, y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public Object getData() { return data; }
}
