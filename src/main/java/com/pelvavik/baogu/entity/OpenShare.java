/*
 * Mutable share request: a web URL, title, description, image path and scene value, each with a
 * getter and setter.
 */
package com.pelvavik.baogu.entity;

public class OpenShare {
    private String webUrl;
    private String title;
    private String description;
    /**
     * A path string stored as given; nothing here checks that the path exists.
     */
    private String imagePath;
    /**
     * Raw int with no check in its setter; the default is 0 until it is set.
     */
    private int scene;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
