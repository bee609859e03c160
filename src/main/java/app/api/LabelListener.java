package app.api;

public interface LabelListener {
}
